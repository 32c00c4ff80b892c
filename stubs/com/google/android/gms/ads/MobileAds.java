// Stand-in for Google Mobile Ads' MobileAds (SDK not served here): initialisation reports
// completion on the main thread; the request configuration changes nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus() {});
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
