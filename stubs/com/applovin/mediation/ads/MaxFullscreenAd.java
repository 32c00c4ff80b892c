// Stand-in helper for AppLovin MAX's fullscreen ads (interstitial, app open, rewarded), which share
// this behaviour: loadAd reports on the main thread (an empty ad unit id fails); showAd opens the
// placeholder AppLovinFullscreenActivity once per load and reports displayed (and the revenue);
// closing it reports hidden. Also holds the placeholder MaxAd/MaxError that MaxAdView uses.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Context context;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static MaxAd newAd() {
        return () -> "AppLovin";
    }

    static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=" + message + "}";
            }
        };
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error(-1, "The ad unit id is empty."));
                }
                return;
            }
            loadedAd = newAd();
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(newAd(), error(-24, "The ad is not ready to be shown."));
                }
            });
            return;
        }
        loadedAd = null;
        AppLovinFullscreenActivity.show(context, () -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onDisplayed(ad);
        }, () -> {
            onClosing(ad);
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** Hooks for the rewarded ad. */
    void onDisplayed(MaxAd ad) {
    }

    void onClosing(MaxAd ad) {
    }
}
