/*
 * Rewarded fullscreen ad that replaces the inherited INTERSTITIAL type with REWARDED and keeps the
 * shared unit id.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.RewardedFullscreenAd;

public final class EmptyRewardedAd extends EmptyFullscreenAd implements RewardedFullscreenAd {

  @Override
  public final AdType type() {
    return AdType.REWARDED;
  }
}
