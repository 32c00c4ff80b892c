package dev.norletor.haki.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the SharedPreferences of [owner].
 *
 * By default, preferences are saved under a name equal to the subclass name
 * (e.g. `"GamePrefs"`). When [Preferences.preferencesName] is set, that
 * name is used instead.
 */
internal class PrefsProvider(private val owner: Preferences) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        // Throws when the application context was never set, so preferences cannot be opened
        // before initialisation.
        val context = Preferences.application
            ?: throw IllegalArgumentException("Context was not initialized. Call Preferences.init(context) before using it")
        // Subclasses with the same simple name share one file unless preferencesName differs.
        val prefsName = owner.preferencesName ?: owner.javaClass.simpleName
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
}
