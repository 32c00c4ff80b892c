// Stand-in for Google Mobile Ads' MobileAds (SDK not served here): initialisation reports
// completion on the main thread, and from then on getInitializationStatus gives its status; the
// request configuration is only kept.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;
    private static InitializationStatus initializationStatus;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializationStatus = new InitializationStatus() {};
            if (listener != null) {
                listener.onInitializationComplete(initializationStatus);
            }
        });
    }

    /** The status once initialization has completed; null before. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
