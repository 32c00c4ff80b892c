package dev.norletor.haki.preference

import dev.norletor.haki.HakiCore

internal fun RemotePreferences.writeStateValue(state: PrefStateFlow<*>, value: Any?) {
    val edit = prefs.edit()
    val key = state.key
    // The storage type follows the default's runtime type, not the value's, so a mismatched value
    // throws ClassCastException here.
    when (state.defaultValue) {
        is String -> edit.putString(key, value as String)
        is Int -> edit.putInt(key, value as Int)
        is Float -> edit.putFloat(key, value as Float)
        is Boolean -> edit.putBoolean(key, value as Boolean)
        is Long -> edit.putLong(key, value as Long)
        else -> {
            try {
                // Serialisation failures are logged and reported; the edit is still applied
                // without this key.
                edit.putString(key, HakiCore.gson.toJson(value))
            } catch (e: Exception) {
                val logger = wd.d_2.a
                logger.j("PrefStateFlow")
                logger.c(e, "set $key -> $value")
                w7.e_2.a().c(e)
            }
        }
    }
    edit.apply()
}
