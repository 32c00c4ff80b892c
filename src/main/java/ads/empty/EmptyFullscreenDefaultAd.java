/*
 * Adds nothing to EmptyFullscreenAd, so it reports INTERSTITIAL and the shared unit id.
 */
package ads.empty;

public final class EmptyFullscreenDefaultAd extends EmptyFullscreenAd {
}
