package dev.norletor.haki.preference;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import logging.AppLogger;

public final class RemoteConfigListener implements com.google.firebase.remoteconfig.b_2 {
    public final RemotePreferences owner;

    public RemoteConfigListener(RemotePreferences remotePreferences) {
        this.owner = remotePreferences;
    }

    @Override
    public final void a(FirebaseRemoteConfigException value) {
        AppLogger.logger.error("Remote config update error with code: " + value.getCode(), value);
    }

    @Override
    public final void b(com.google.firebase.remoteconfig.a value) {
        AppLogger.logger.info("Remote config updated keys: " + value.a);
        RemotePreferences remotePreferences = this.owner;
        remotePreferences.remoteConfig.a().addOnCompleteListener(new androidx.fragment.app.f_2(1, remotePreferences, value));
    }
}
