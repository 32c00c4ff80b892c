/*
 * Inline ad implementing BannerAd whose type() always reports BANNER.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerAd;

public final class EmptyBannerAd extends EmptyInlineAd implements BannerAd {

  @Override
  public final AdType type() {
    return AdType.BANNER;
  }
}
