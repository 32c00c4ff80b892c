/*
 * PreferenceDelegate backs a property of a Preferences object with a SharedPreferences entry.
 * provideDelegate fixes the key as customKey or the property name and records the default in the
 * owner's defaults map. getValue reads with the method chosen by keyType, and setValue writes with
 * apply and then calls Preferences.notifyPending. Failed reads and writes go through
 * reportFailure, and a failed read returns the default.
 */
package dev.norletor.haki.preference

import android.os.Bundle
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import timber.log.Timber

/**
 * With a null customKey, the property name becomes the key.
 */
fun boolPref(preferences: Preferences, defaultValue: Boolean?): PreferenceDelegate<Boolean?> =
    PreferenceDelegate(preferences, null, defaultValue, PrefType.BOOLEAN_TYPE)

fun intPref(preferences: Preferences, defaultValue: Int?): PreferenceDelegate<Int?> =
    PreferenceDelegate(preferences, null, defaultValue, PrefType.INT_TYPE)

class PreferenceDelegate<T>(private val preferences: Preferences, private val customKey: String?, private val defaultValue: T, private val keyType: PrefType) {

    // The key is assigned only in provideDelegate; reading it before then makes Delegates.notNull
    // throw IllegalStateException.
    var key: String by Delegates.notNull()
        private set

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Preferences, property: KProperty<*>): T {
        // Any exception, including a failed cast of the default or of the stored value, is
        // reported, and defaultValue is returned instead.
        return runCatching {
            when(keyType) {
                PrefType.INT_TYPE -> preferences.prefs.getInt(key, defaultValue as Int)
                PrefType.FLOAT_TYPE -> preferences.prefs.getFloat(key, defaultValue as Float)
                PrefType.STRING_TYPE ->  preferences.prefs.getString(key, defaultValue as String?)
                // This branch builds the key from customKey or the property name, which gives the
                // same string that provideDelegate stored in key.
                PrefType.LONG_TYPE ->  preferences.prefs.getLong(customKey ?: property.name, defaultValue as Long)
                PrefType.BOOLEAN_TYPE ->  preferences.prefs.getBoolean(key, defaultValue as Boolean)
                PrefType.STRING_SET_TYPE ->  preferences.prefs.getStringSet(key, defaultValue as Set<String>?)
                else -> defaultValue
            } as T
        }.onFailure { reportFailure(it) }.getOrDefault(defaultValue)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Preferences, property: KProperty<*>, value: T) {
        // Each write builds its key from customKey or the property name and applies its own
        // editor.
        runCatching {
            when(keyType) {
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
                else -> Unit
            }
            // This runs only after a write that did not throw, and also for the else branch, which
            // writes nothing.
            Preferences.notifyPending(preferences)
        }.onFailure { reportFailure(it) }
    }

    operator fun provideDelegate(thisRef: Preferences, property: KProperty<*>): PreferenceDelegate<T> {
        // A second delegate with the same key on the same owner replaces the earlier default in
        // defaults.
        key = customKey ?: property.name
        thisRef.defaults[key] = defaultValue
        return this
    }

    /** Resolves the key from the property ahead of the delegation; see provideDelegate. */
    fun initKey(thisRef: Preferences, property: KProperty<*>): PreferenceDelegate<T> =
        provideDelegate(thisRef, property)

    /** Logs and records a failed preference read or write. */
    private fun reportFailure(e: Throwable) {
        // The Toast is shown only after HakiCore reports that it is initialized.
        if (HakiCore.initialized.get()) {
            Toast.makeText(HakiCore.application, e.message, Toast.LENGTH_SHORT).show()
        }
        // Wrapping e keeps it as the cause while the recorded trace starts here.
        val exception = Exception(e)
        val bundle = Bundle()
        // The Bundle is created just above with nothing added, so size() is 0 and the message is
        // "reportIfFail " alone.
        val message = "reportIfFail " + (if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else "")
        Timber.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
        Timber.tag("HakiTracker").e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
