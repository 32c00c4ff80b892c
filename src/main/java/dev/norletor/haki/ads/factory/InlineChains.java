/*
 * Immutable bundle of the three inline chains, assigned in constructor order: banner, collapsible
 * banner, native.
 */
package dev.norletor.haki.ads.factory;

public final class InlineChains {
    public final BannerChain banner;
    public final BannerCollapsibleChain bannerCollapsible;
    public final NativeChain nativeChain;

    public InlineChains(BannerChain banner, BannerCollapsibleChain bannerCollapsible, NativeChain nativeChain) {
        this.banner = banner;
        this.bannerCollapsible = bannerCollapsible;
        this.nativeChain = nativeChain;
    }
}
