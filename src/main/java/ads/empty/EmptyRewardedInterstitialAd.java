/*
 * Rewarded interstitial fullscreen ad that overrides the inherited INTERSTITIAL type with
 * REWARDED_INTERSTITIAL and keeps the fixed unit id from EmptyFullscreenAd.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd;

public final class EmptyRewardedInterstitialAd extends EmptyFullscreenAd
    implements RewardedInterstitialFullscreenAd {

  @Override
  public final AdType type() {
    return AdType.REWARDED_INTERSTITIAL;
  }
}
