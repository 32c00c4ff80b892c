package prefs

import android.content.Context
import android.content.SharedPreferences
import dev.norletor.haki.preference.Preferences

class SharedPreferencesProvider(val owner: Preferences) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        // Preferences.application must be set before the first call. Otherwise this throws rather than
        // returning a default.
        val context = Preferences.application
        if (context != null) {
            return context.getSharedPreferences(
                "jutsu_pref",
                Context.MODE_PRIVATE
            )
        }
        throw IllegalArgumentException("Context was not initialized. Call Preferences.init(context) before using it")
    }
}
