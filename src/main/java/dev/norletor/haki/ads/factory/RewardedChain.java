package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.RewardedFullscreenAd;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class RewardedChain extends FullscreenChain implements RewardedFullscreenAd {
    /**
     * The fallback must be a RewardedFullscreenAd, but the elements may be any FullscreenAd. The List
     * overload relaxes the fallback to FullscreenAd as well.
     */
    public RewardedChain(ArrayList<? extends FullscreenAd> networks, RewardedFullscreenAd fallback) {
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
