// Stand-in for Google Mobile Ads' LoadAdError: the error a failed load reports (here: an empty ad unit id).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError invalidRequest() {
        return new LoadAdError(1, "Invalid request: the ad unit id is empty.", "com.google.android.gms.ads");
    }
}
