/*
 * Banner listener that adds load handling to BannerListenerBase. When AdMob reports the banner
 * loaded, it gives the InlineListener a LoadedAd for the view and then hands the view and activity
 * to onAttached. Failure, impression and click events are handled by the base class.
 */
package dev.norletor.haki.ads.adapter.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;

import dev.norletor.haki.ads.base.LoadedAd;
import dev.norletor.haki.ads.inline.InlineListener;

public final class BannerAdListener extends BannerListenerBase {

    public final InlineListener inlineListener;
    public final BaseAdView adView;
    /**
     * Activity handed back together with the view in onAttached.
     */
    public final Activity activity;
    public BannerAdListener(InlineListener inlineListener, BaseAdView adView, Activity activity) {
        super(inlineListener);
        this.inlineListener = inlineListener;
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        BaseAdView baseAdView = this.adView;
        InlineListener inlineListener = this.inlineListener;
        if (inlineListener != null) {
            // The source name stays null if the view has no response info or no loaded adapter
            // info.
            ResponseInfo responseInfo = baseAdView.getResponseInfo();
            String adSourceName = null;
            if (responseInfo != null) {
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                }
            }
            // onLoaded always runs before onAttached. With a null listener both are skipped.
            inlineListener.onLoaded(new LoadedAd(baseAdView, adSourceName));
        }
        if (inlineListener != null) {
            inlineListener.onAttached(this.activity, baseAdView);
        }
    }
}
