package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.fullscreen.AppOpenAd2;

public final class EmptyAppOpenAd extends EmptyFullscreenAd implements AppOpenAd2 {

  @Override
  public final AdType type() {
    return AdType.APP_OPEN;
  }
}
