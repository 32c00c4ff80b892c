// Stand-in for AppLovin MAX's MaxAdView: a banner that loads on the main thread (an empty ad unit
// id fails) and then shows a plain placeholder labelled "Ad" filling the view; a tap is a click.
// Extra parameters are accepted; the placeholder does not use them.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public MaxAdFormat getAdFormat() {
        return MaxAdFormat.BANNER;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Loads once and never refreshes, unlike MAX banners, which refresh on their own by default.
     * Revenue is reported right after the load here, while MAX reports it for an impression.
     */
    public void loadAd() {
        MaxFullscreenAd.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, MaxFullscreenAd.error(-1, "The ad unit id is empty."));
                }
                return;
            }
            MaxAd ad = MaxFullscreenAd.newAd();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(0xFF1E6B3A);
            placeholder.setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
            placeholder.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            });
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }
}
