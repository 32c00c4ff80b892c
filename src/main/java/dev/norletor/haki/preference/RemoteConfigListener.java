/*
 * Receives real-time Remote Config updates for one RemotePreferences. Each update is activated and
 * its changed keys are handed to asyncToPreferences, while errors are only logged with their code.
 */
package dev.norletor.haki.preference;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import timber.log.Timber;

public final class RemoteConfigListener implements ConfigUpdateListener {
    public final RemotePreferences owner;

    public RemoteConfigListener(RemotePreferences remotePreferences) {
        this.owner = remotePreferences;
    }

    @Override
    public final void onError(FirebaseRemoteConfigException value) {
        Timber.e(value, "Remote config update error with code: " + value.getCode());
    }

    @Override
    public final void onUpdate(ConfigUpdate value) {
        Timber.i("Remote config updated keys: " + value.getUpdatedKeys());
        // Activation is needed because real-time updates are fetched but not applied, and only
        // after it do reads return the new values.
        RemotePreferences remotePreferences = this.owner;
        // After activation only the updated keys are synced.
        remotePreferences.remoteConfig.activate().addOnCompleteListener(task -> remotePreferences.asyncToPreferences(value.getUpdatedKeys()));
    }
}
