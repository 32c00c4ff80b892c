// Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration: removes a config update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
