package dev.norletor.haki.ads.fullscreen;

/**
 * A marker type with no members beyond FullscreenAd.
 */
public interface RewardedInterstitialAd2 extends FullscreenAd {
}
