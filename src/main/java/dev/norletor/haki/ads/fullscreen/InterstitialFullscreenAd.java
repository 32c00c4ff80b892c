/*
 * Marker subtype of FullscreenAd; FullscreenAdCallback checks for it when stamping dismissal time.
 */
package dev.norletor.haki.ads.fullscreen;

public interface InterstitialFullscreenAd extends FullscreenAd {
}
