package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.RewardedAd2;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class RewardedChain extends FullscreenChain implements RewardedAd2 {
    /**
     * The fallback must be a RewardedAd2, but the elements may be any FullscreenAd. The List
     * overload relaxes the fallback to FullscreenAd as well.
     */
    public RewardedChain(ArrayList<? extends FullscreenAd> networks, RewardedAd2 fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.REWARDED;
    }

    public RewardedChain(List<? extends FullscreenAd> networks, FullscreenAd fallback) {
        super(networks, fallback);
    }
}
