package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class RewardedInterstitialChain extends FullscreenChain implements RewardedInterstitialFullscreenAd {
    /**
     * The fallback must be a RewardedInterstitialFullscreenAd, but the elements may be any FullscreenAd.
     * The List overload takes any FullscreenAd fallback, yet type() still reports
     * REWARDED_INTERSTITIAL.
     */
    public RewardedInterstitialChain(ArrayList<? extends FullscreenAd> networks, RewardedInterstitialFullscreenAd fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.REWARDED_INTERSTITIAL;
    }

    public RewardedInterstitialChain(List<? extends FullscreenAd> networks, FullscreenAd fallback) {
        super(networks, fallback);
    }
}
