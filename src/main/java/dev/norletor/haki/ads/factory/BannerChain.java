/*
 * Inline chain that reports BANNER. Loading and views come from InlineChain and go to the first
 * inline network.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerAd;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class BannerChain extends InlineChain implements BannerAd {
    /**
     * This ArrayList overload narrows the fallback to BannerAd, while the List overload below
     * accepts any Ad as fallback.
     */
    public BannerChain(ArrayList<? extends Ad> networks, BannerAd fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.BANNER;
    }

    public BannerChain(List<? extends Ad> networks, Ad fallback) {
        super(networks, fallback);
    }
}
