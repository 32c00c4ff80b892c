/*
 * Adapts the SDK's interstitial load result to the stored function. Success yields a LoadedAd
 * holding the ad and its ad source name, and failure yields an AdLoadError wrapping the SDK error.
 * The function is invoked once per SDK callback.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.LoadedAd;

import kotlin.jvm.functions.Function1;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function1 callback;
    public InterstitialLoadCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        GuardUtils.requireNonNullParam(ad, "ad");
        // Missing loaded adapter info leaves the source name null.
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        this.callback.invoke(new LoadedAd(ad,
                loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : null));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        GuardUtils.requireNonNullParam(adError, "adError");
        this.callback.invoke(new AdLoadError(adError));
    }
}
