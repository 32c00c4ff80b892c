package dev.norletor.haki.preference

import ba.i_2
import org.json.JSONException

/** Writes fetched Remote Config values into the local SharedPreferences mirror. */
internal fun RemotePreferences.syncToPreferences(updatedKeys: Set<String>?) {
    val editor = prefs.edit()
    // Only keys with a local default are mirrored; keys without one are skipped.
    remoteConfig.d().forEach { (key, _) ->
        if (!defaults.containsKey(key)) return@forEach
        // A null set means every key with a default is written; otherwise only the updated ones
        // are.
        if (updatedKeys != null && !updatedKeys.contains(key)) return@forEach

        // The branch follows the local default's type, so the stored type matches what the
        // delegates read.
        when (defaults[key]) {
            is Boolean -> {
                // Activated value first, then the default values
                val handler = remoteConfig.g
                val activatedCache = handler.c
                val activatedValue = i_2.c(activatedCache, key)
                // The activated value is tried against both patterns first. If it matches neither,
                // the default container is used. A missing or unmatched default gives false.
                val booleanValue = run {
                    if (activatedValue != null) {
                        if (i_2.e.matcher(activatedValue).matches()) {
                            handler.a(activatedCache.c(), key)
                            return@run true
                        }
                        if (i_2.f.matcher(activatedValue).matches()) {
                            handler.a(activatedCache.c(), key)
                            return@run false
                        }
                    }
                    val defaultValue = i_2.c(handler.d, key)
                    if (defaultValue != null) {
                        if (i_2.e.matcher(defaultValue).matches()) {
                            true
                        } else {
                            if (!i_2.f.matcher(defaultValue).matches()) {
                                i_2.d(key, "Boolean")
                            }
                            false
                        }
                    } else {
                        i_2.d(key, "Boolean")
                        false
                    }
                }

                editor.putBoolean(key, booleanValue)
                "$key -> $booleanValue"
            }
            is String -> {
                val remoteValue = remoteConfig.g(key)
                // Empty remote strings are skipped, so the previous local value stays and nothing
                // is logged.
                if (remoteValue.isNotEmpty()) {
                    editor.putString(key, remoteValue)
                    "$key -> $remoteValue"
                } else {
                    null
                }
            }
            is Int -> {
                // The narrowing keeps the low 32 bits, e.g. 4294967297 becomes 1.
                val remoteValue = remoteConfig.f(key).toInt()
                editor.putInt(key, remoteValue)
                "$key -> $remoteValue"
            }
            is Float -> {
                // Activated value first, then the default values
                val handler = remoteConfig.g
                val activatedCache = handler.c
                val activatedContainer = activatedCache.c()
                // A missing or non-numeric entry raises JSONException, which becomes null and
                // falls through to the defaults.
                val activatedDouble: Double? = if (activatedContainer != null) {
                    try {
                        activatedContainer.b.getDouble(key)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                val doubleValue = if (activatedDouble != null) {
                    handler.a(activatedCache.c(), key)
                    activatedDouble
                } else {
                    val defaultContainer = handler.d.c()
                    var defaultDouble: Double? = null
                    if (defaultContainer != null) {
                        try {
                            defaultDouble = defaultContainer.b.getDouble(key)
                        } catch (e: JSONException) {
                            // no default value for this key
                        }
                    }
                    if (defaultDouble != null) {
                        defaultDouble
                    } else {
                        i_2.d(key, "Double")
                        // With neither container holding the key, 0.0 is stored.
                        0.0
                    }
                }
                // Narrowing to Float can lose precision, e.g. 0.1 is stored as the nearest float.
                val remoteValue = doubleValue.toFloat()
                editor.putFloat(key, remoteValue)
                "$key -> $remoteValue"
            }
            is Long -> {
                val remoteValue = remoteConfig.f(key)
                editor.putLong(key, remoteValue)
                "$key -> $remoteValue"
            }
            else -> {
                val remoteValue = remoteConfig.g(key)
                if (remoteValue.isNotEmpty()) {
                    editor.putString(key, remoteValue)
                    "$key -> $remoteValue"
                } else {
                    null
                }
            }
        }?.let { dataLog ->
            val logger = wd.d_2.a
            logger.j("RemotePreferences")
            logger.f("[asyncToPreferences] $dataLog}")
        }
    }
    // A single apply covers every key, so the batch is written together.
    editor.apply()
}
