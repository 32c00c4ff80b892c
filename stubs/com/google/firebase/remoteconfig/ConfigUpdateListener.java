// Stand-in for Firebase Remote Config's ConfigUpdateListener: told of real-time config updates (none arrive here).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
