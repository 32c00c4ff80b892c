package dev.norletor.haki.preference

import android.os.Bundle
import dev.norletor.haki.HakiCore
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

/**
 * Property delegate that stores one typed value under customKey or the property name. Read
 * failures fall back to defaultValue.
 */
class PreferenceDelegate(private val preferences: BasePreferences, private val customKey: String?, private val defaultValue: Any?, private val type: PrefType) {

    /**
     * Assigned in provideDelegate; reading it earlier throws IllegalStateException.
     */
    var key: String by Delegates.notNull()
        private set

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: BasePreferences, property: KProperty<*>): Any? {
        // Any failure, including a value stored under another type, is reported and defaultValue
        // is returned.
        return runCatching {
            when(type) {
                PrefType.INT_TYPE -> preferences.prefs.getInt(key, defaultValue as Int)
                PrefType.FLOAT_TYPE -> preferences.prefs.getFloat(key, defaultValue as Float)
                PrefType.STRING_TYPE ->  preferences.prefs.getString(key, defaultValue as String?)
                PrefType.LONG_TYPE ->  preferences.prefs.getLong(customKey ?: property.name, defaultValue as Long)
                PrefType.BOOLEAN_TYPE ->  preferences.prefs.getBoolean(key, defaultValue as Boolean)
                PrefType.STRING_SET_TYPE ->  preferences.prefs.getStringSet(key, defaultValue as Set<String>)
            }
        }.onFailure { reportFailure(it) }.getOrDefault(defaultValue)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: Any?) {
        // Write failures are reported and swallowed, and notifyPending is then skipped.
        runCatching {
            when(type) {
                PrefType.INT_TYPE ->
                      preferences.prefs.edit().putInt(customKey ?: property.name,  value as Int).apply()
                PrefType.FLOAT_TYPE ->
                      preferences.prefs.edit().putFloat(customKey ?: property.name,  value as Float).apply()
                PrefType.STRING_TYPE ->
                    preferences.prefs.edit().putString(customKey ?: property.name, value as String?).apply()
                PrefType.LONG_TYPE ->
                        preferences.prefs.edit().putLong(customKey ?: property.name, value as Long).apply()
                PrefType.BOOLEAN_TYPE ->
                    preferences.prefs.edit().putBoolean(customKey ?: property.name, value as Boolean).apply()
                PrefType.STRING_SET_TYPE ->
                    preferences.prefs.edit().putStringSet(customKey ?: property.name, value as Set<String>).apply()
            }
            // Runs only after the write was applied without throwing.
            BasePreferences.notifyPending(preferences)
        }.onFailure { reportFailure(it) }
    }

    operator fun provideDelegate(thisRef: BasePreferences, property: KProperty<*>): PreferenceDelegate {
        // Registers the default under the resolved key when the property is declared, before any
        // read or write.
        key = customKey ?: property.name
        thisRef.defaults[key] = defaultValue
        return this
    }

    /** Logs and records a failed preference read or write. */
    private fun reportFailure(e: Throwable) {
        // The extra call runs only in debug mode.
        if (HakiCore.debugMode.get()) {
            com.applovin.impl.mediation.ads.c_2.v(e, HakiCore.appContext, 0)
        }
        // The wrapper keeps e as its cause and records a stack trace from this point.
        val exception = Exception(e)
        val bundle = Bundle()
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        val logger = wd.d_2.a
        logger.j("HakiTracker")
        com.applovin.impl.mediation.ads.c_2.x(logger, message, arrayOf<Any>(), message, exception)
        logger.j("HakiTracker")
        logger.b(exception)
        w7.e_2.a().c(exception)
    }
}
