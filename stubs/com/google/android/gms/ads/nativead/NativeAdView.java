// Stand-in for Google Mobile Ads' NativeAdView: the root of a native ad layout. Its asset views
// report taps as clicks; once it shows a NativeAd on screen, the ad's impression is recorded.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        registerAsset(view);
    }

    public void setBodyView(View view) {
        registerAsset(view);
    }

    public void setCallToActionView(View view) {
        registerAsset(view);
    }

    public void setIconView(View view) {
        registerAsset(view);
    }

    public void setStarRatingView(View view) {
        registerAsset(view);
    }

    public void setAdvertiserView(View view) {
        registerAsset(view);
    }

    public void setMediaView(MediaView view) {
        registerAsset(view);
    }

    /**
     * Unlike the SDK, which also draws an AdChoices overlay into this view, the stub only stores
     * the ad and posts its impression if already attached.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad != null && isAttachedToWindow()) {
            post(ad::recordImpression);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeAd ad = nativeAd;
        if (ad != null) {
            post(ad::recordImpression);
        }
    }

    private void registerAsset(View view) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (nativeAd != null) {
                    nativeAd.recordClick();
                }
            });
        }
    }
}
