/*
 * Marker subtype of FullscreenAd that declares no members of its own.
 */
package dev.norletor.haki.ads.fullscreen;

public interface RewardedInterstitialFullscreenAd extends FullscreenAd {
}
