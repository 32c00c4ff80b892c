/*
 * Fullscreen chain that reports INTERSTITIAL. show, lazyShow and preload pass through
 * FullscreenChain to the first fullscreen network.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.FullscreenAd;
import dev.norletor.haki.ads.fullscreen.InterstitialFullscreenAd;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialChain extends FullscreenChain implements InterstitialFullscreenAd {
    /**
     * Takes InterstitialFullscreenAd elements and fallback. The List overload below accepts any
     * FullscreenAd, yet type() still reports INTERSTITIAL.
     */
    public InterstitialChain(ArrayList<InterstitialFullscreenAd> networks, InterstitialFullscreenAd fallback) {
        super(networks, fallback);
        // Runs after super has already checked the fallback.
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.INTERSTITIAL;
    }

    /**
     * Routing picks networks only by FullscreenAd, so chains built through this overload still
     * send every call to the first fullscreen element, whatever its kind.
     */
    public InterstitialChain(List<? extends FullscreenAd> networks, FullscreenAd fallback) {
        super(networks, fallback);
    }
}
