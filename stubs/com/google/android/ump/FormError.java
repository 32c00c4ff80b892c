// Stand-in for UMP's FormError: the error of a consent update or form (the stand-in itself never fails).
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
