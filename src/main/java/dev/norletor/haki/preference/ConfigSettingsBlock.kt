package dev.norletor.haki.preference

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal class ConfigSettingsBlock(private val owner: RemotePreferences) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        // Only with fetchEnabled is the minimum fetch interval set to zero; otherwise settings are
        // left untouched.
        if (owner.fetchEnabled) {
            settings.setMinimumFetchIntervalInSeconds(0L)
        }
    }
}
