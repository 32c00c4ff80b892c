// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one served value, as text.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
