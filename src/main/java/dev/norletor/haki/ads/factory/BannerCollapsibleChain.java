/*
 * Inline chain that reports BANNER_COLLAPSIBLE. It inherits loading and views from InlineChain and
 * adds a position setter.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class BannerCollapsibleChain extends InlineChain implements BannerCollapsible {
    public BannerCollapsibleChain(ArrayList<? extends Ad> networks, BannerCollapsible fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.BANNER_COLLAPSIBLE;
    }

    /**
     * position only checks for null and returns this. The position is not stored or passed to any
     * network, so calls can chain on the same object and change nothing.
     */
    @Override // dev.norletor.haki.ads.inline.BannerCollapsible
    public final BannerCollapsible position(BannerCollapsible.Position position) {
        GuardUtils.checkNotNullParameter(position, "position");
        return this;
    }

    /**
     * This List overload accepts any Ad as fallback and skips the BannerCollapsible narrowing.
     */
    public BannerCollapsibleChain(List<? extends Ad> networks, Ad fallback) {
        super(networks, fallback);
    }
}
