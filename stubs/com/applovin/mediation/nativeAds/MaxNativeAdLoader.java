// Stand-in for AppLovin MAX's MaxNativeAdLoader: loads a placeholder native ad on the main thread
// into the given view (title "Ad", a body line, call to action "Open"; a tap on it is a click),
// then reports it loaded and its (zero) revenue; an empty ad unit id fails.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                        @Override
                        public String toString() {
                            return "MaxError{code=-1, message=The ad unit id is empty.}";
                        }
                    });
                }
                return;
            }
            MaxAd ad = () -> "AppLovin";
            if (view.getTitleTextView() != null) {
                view.getTitleTextView().setText("Ad");
            }
            if (view.getBodyTextView() != null) {
                view.getBodyTextView().setText("Placeholder ad");
            }
            if (view.getCallToActionButton() != null) {
                view.getCallToActionButton().setText("Open");
                view.getCallToActionButton().setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNativeAdClicked(ad);
                    }
                });
            }
            if (listener != null) {
                listener.onNativeAdLoaded(view, ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /** Nothing to release: the placeholder holds no resources. */
    public void destroy(MaxAd ad) {
    }
}
