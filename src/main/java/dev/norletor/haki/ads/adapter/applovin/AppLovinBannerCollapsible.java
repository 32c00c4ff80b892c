/*
 * The AppLovin banner reported under the collapsible type. position only checks its argument for
 * null and returns this, so calls can be chained; nothing about the banner's loading changes.
 */
package dev.norletor.haki.ads.adapter.applovin;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;

public final class AppLovinBannerCollapsible extends AppLovinBanner implements BannerCollapsible {

  public AppLovinBannerCollapsible(String unitId) {
    // Uses the superclass constructor that does no check, then checks the unit id here.
    super(unitId, 0);
    GuardUtils.requireNonNullParam(unitId, "unitId");
  }

  @Override
  public final AdType type() {
    return AdType.BANNER_COLLAPSIBLE;
  }

  @Override
  public final BannerCollapsible position(BannerCollapsible.Position position) {
    GuardUtils.requireNonNullParam(position, "position");
    return this;
  }

  /**
   * Performs no null check on unitId, and flags is not read.
   */
  public AppLovinBannerCollapsible(String unitId, int flags) {
    super(unitId, 0);
  }
}
