// Stand-in for AppLovin MAX's MaxAppOpenAd: a placeholder app-open ad (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
