package dev.norletor.haki.ads.inline;

/**
 * A marker type for banners, with no members beyond InlineAd.
 */
public interface BannerAd extends InlineAd {
}
