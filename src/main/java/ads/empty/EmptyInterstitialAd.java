package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.InterstitialAd2;

public final class EmptyInterstitialAd extends EmptyFullscreenAd implements InterstitialAd2 {

  /**
   * Repeats the inherited INTERSTITIAL value, declared alongside the InterstitialAd2 contract.
   */
  @Override
  public final AdType type() {
    return AdType.INTERSTITIAL;
  }
}
