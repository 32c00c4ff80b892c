// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException: a Remote Config failure with its code.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    private final Code code;

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
        code = Code.UNKNOWN;
    }

    public Code getCode() {
        return code;
    }

    public enum Code {
        UNKNOWN
    }
}
