// Stand-in for Google Mobile Ads' BaseAdView: a banner that loads on the main thread (an empty ad
// unit id fails) and then shows a plain placeholder of the requested size labelled "Ad". The
// impression (and paid event) is reported once the loaded banner is on screen; a tap is a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean impressionPending;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Unlike the SDK, which requests a real ad over the network, this stub builds a local
        // placeholder TextView on the main looper, sized from the AdSize.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.invalidRequest());
                }
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(0xFF1A3D7C);
            placeholder.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext()), Gravity.CENTER));
            responseInfo = new ResponseInfo();
            impressionPending = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (isAttachedToWindow()) {
                post(this::reportImpression);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressionPending) {
            post(this::reportImpression);
        }
    }

    private void reportImpression() {
        if (!impressionPending) {
            return;
        }
        impressionPending = false;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (paidListener != null) {
            paidListener.onPaidEvent(new AdValue());
        }
    }
}
