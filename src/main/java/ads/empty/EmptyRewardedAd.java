package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.RewardedAd2;

public final class EmptyRewardedAd extends EmptyFullscreenAd implements RewardedAd2 {

  /**
   * Replaces the inherited INTERSTITIAL default; unitId stays the shared fullscreen value.
   */
  @Override
  public final AdType type() {
    return AdType.REWARDED;
  }
}
