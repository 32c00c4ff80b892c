/*
 * Fullscreen ad for the app-open slot: it builds on EmptyFullscreenAd but reports APP_OPEN instead
 * of the inherited type.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.AppOpenFullscreenAd;

public final class EmptyAppOpenAd extends EmptyFullscreenAd implements AppOpenFullscreenAd {

  @Override
  public final AdType type() {
    return AdType.APP_OPEN;
  }
}
