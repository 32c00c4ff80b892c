/*
 * Fullscreen chain that reports APP_OPEN. Its show, lazyShow and preload come from FullscreenChain
 * and go to the first fullscreen network.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.AppOpenFullscreenAd;

import app.util4.GuardUtils;

import java.util.List;

public final class AppOpenChain extends FullscreenChain implements AppOpenFullscreenAd {
    public AppOpenChain(List<AppOpenFullscreenAd> networks, AppOpenFullscreenAd fallback) {
        super(networks, fallback);
        // These checks run after super, which has already checked both arguments.
        GuardUtils.checkNotNullParameter(networks, "networks");
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.APP_OPEN;
    }
}
