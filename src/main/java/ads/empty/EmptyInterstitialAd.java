package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.InterstitialFullscreenAd;

public final class EmptyInterstitialAd extends EmptyFullscreenAd implements InterstitialFullscreenAd {

  /**
   * Repeats the inherited INTERSTITIAL value, declared alongside the InterstitialFullscreenAd contract.
   */
  @Override
  public final AdType type() {
    return AdType.INTERSTITIAL;
  }
}
