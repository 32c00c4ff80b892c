/*
 * launchSyncToPreferences starts a coroutine on the IO dispatcher that runs syncToPreferences,
 * which copies fetched Remote Config values into SharedPreferences. It keeps only keys that have
 * an entry in defaults and, when updatedKeys is given, only keys in that set. Each kept key is
 * read and written with the type of its default. Every write goes into one editor that is applied
 * once at the end, and each written entry is logged.
 */
package dev.norletor.haki.preference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/** Runs syncToPreferences off the main thread (RemotePreferences.asyncToPreferences). */
fun launchSyncToPreferences(owner: RemotePreferences, updatedKeys: Set<String>?): Job =
    CoroutineScope(Dispatchers.IO).launch { owner.syncToPreferences(updatedKeys) }

/** Writes fetched Remote Config values into the local SharedPreferences mirror. */
internal fun RemotePreferences.syncToPreferences(updatedKeys: Set<String>?) {
    // A single editor collects all writes so they land together when apply runs at the end.
    val editor = prefs.edit()
    remoteConfig.all.forEach { (key, _) ->
        if (!defaults.containsKey(key)) return@forEach
        // A null updatedKeys syncs every key that has a default; an empty set skips every key.
        if (updatedKeys != null && !updatedKeys.contains(key)) return@forEach

        // The runtime type of the default picks both the getter and the put method; for example, a
        // default of 5 is an Int, so the value is read with getLong and stored with putInt.
        when (defaults[key]) {
            is Boolean -> {
                // The activated value is read first, then the default values. A missing or
                // unmatched value gives false.
                val booleanValue = remoteConfig.getBoolean(key)

                editor.putBoolean(key, booleanValue)
                "$key -> $booleanValue"
            }
            is String -> {
                val remoteValue = remoteConfig.getString(key)
                // An empty string is not written, so the stored value stays as it was, and the
                // null result skips the log.
                if (remoteValue.isNotEmpty()) {
                    editor.putString(key, remoteValue)
                    "$key -> $remoteValue"
                } else {
                    null
                }
            }
            is Int -> {
                // Long.toInt keeps only the low 32 bits, so a remote 4294967297 is stored as 1.
                val remoteValue = remoteConfig.getLong(key).toInt()
                editor.putInt(key, remoteValue)
                "$key -> $remoteValue"
            }
            is Float -> {
                // Activated value first, then the default values; with neither holding a number,
                // 0.0 is stored.
                val doubleValue = remoteConfig.getDouble(key)
                // Narrowing to Float can drop digits that the Double held.
                val remoteValue = doubleValue.toFloat()
                editor.putFloat(key, remoteValue)
                "$key -> $remoteValue"
            }
            is Long -> {
                val remoteValue = remoteConfig.getLong(key)
                editor.putLong(key, remoteValue)
                "$key -> $remoteValue"
            }
            else -> {
                // Defaults of any other type are mirrored as the raw string, under the same
                // empty-string rule as the String branch.
                val remoteValue = remoteConfig.getString(key)
                if (remoteValue.isNotEmpty()) {
                    editor.putString(key, remoteValue)
                    "$key -> $remoteValue"
                } else {
                    null
                }
            }
        }?.let { dataLog ->
            Timber.tag("RemotePreferences").i("[asyncToPreferences] $dataLog")
        }
    }
    // apply updates the in-memory preferences at once and writes to disk in the background.
    editor.apply()
}
