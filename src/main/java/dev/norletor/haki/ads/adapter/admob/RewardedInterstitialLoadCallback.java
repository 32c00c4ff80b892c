/*
 * Adapts the SDK's rewarded-interstitial load result to the stored function, like the rewarded
 * load callback. Failure yields an AdLoadError wrapping the SDK error, and success yields a
 * LoadedAd holding the ad and its ad source name. The kind field selects a switch branch, but the
 * branches are identical, so any kind value gives the same result.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdLoadError;
import dev.norletor.haki.ads.base.LoadedAd;

import kotlin.jvm.functions.Function1;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final Function1 callback;
    public final int kind;

    /**
     * The callback is stored as given and is invoked once for each load result the SDK reports.
     */
    public RewardedInterstitialLoadCallback(int k, Function1 callback) {
        this.kind = k;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        int i = this.kind;
        Function1 callback = this.callback;
        // Example: a failure with kind 0 or kind 3 invokes the callback with the same kind of
        // AdLoadError wrapping the SDK error.
        switch (i) {
            case 0:
            {
                GuardUtils.requireNonNullParam(adError, "adError");
                callback.invoke(new AdLoadError(adError));
                return;
            }
            default:
            {
                GuardUtils.requireNonNullParam(adError, "adError");
                callback.invoke(new AdLoadError(adError));
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        AdapterResponseInfo loadedAdapterResponseInfo;
        int i = this.kind;
        Function1 callback = this.callback;
        switch (i) {
            case 0:
            {
                GuardUtils.requireNonNullParam(ad, "ad");
                // The source name is null when the response has no loaded adapter info; the ad
                // itself is always passed.
                LoadedAd callback2 = new LoadedAd(ad, (loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo()) == null ? null : loadedAdapterResponseInfo.getAdSourceName());
                callback.invoke(callback2);
                return;
            }
            default:
            {
                GuardUtils.requireNonNullParam(ad, "ad");
                LoadedAd callback3 = new LoadedAd(ad, (loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo()) == null ? null : loadedAdapterResponseInfo.getAdSourceName());
                callback.invoke(callback3);
                return;
            }
        }
    }

}
