/*
 * Inline chain that reports NATIVE. Loading and views go through InlineChain to the first inline
 * network.
 */
package dev.norletor.haki.ads.factory;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAdAlias;

import app.util4.GuardUtils;

import java.util.ArrayList;
import java.util.List;

public final class NativeChain extends InlineChain implements InlineAdAlias {
    /**
     * This overload requires InlineAdAlias elements and fallback. The List overload below takes
     * any Ad for both, and its fallback is cast to InlineAd only when a shimmer failure needs its
     * view.
     */
    public NativeChain(ArrayList<InlineAdAlias> networks, InlineAdAlias fallback) {
        super(networks, fallback);
        GuardUtils.checkNotNullParameter(fallback, "fallback");
    }

    @Override // dev.norletor.haki.ads.base.Ad
    public final AdType type() {
        return AdType.NATIVE;
    }

    public NativeChain(List<? extends Ad> networks, Ad fallback) {
        super(networks, fallback);
    }
}
