package dev.norletor.haki.preference

import com.google.firebase.remoteconfig.f_2

internal class ConfigSettingsBlock(private val owner: RemotePreferences) : (f_2) -> Unit {
    override fun invoke(settings: f_2) {
        // Only with fetchEnabled is b set to zero; otherwise settings are left untouched.
        if (owner.fetchEnabled) {
            settings.b = 0L
        }
    }
}
