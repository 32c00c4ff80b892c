/*
 * Collapsible banner built on EmptyInlineAd that reports BANNER_COLLAPSIBLE and takes a position
 * without storing it, so repeated calls change nothing.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.BannerCollapsible;
import app.util4.GuardUtils;

public final class EmptyBannerCollapsibleAd extends EmptyInlineAd
    implements BannerCollapsible {

  @Override
  public final BannerCollapsible position(BannerCollapsible.Position position) {
    // The argument is only passed to GuardUtils for a null check; afterwards this same instance is
    // returned for chaining.
    GuardUtils.requireNonNullParam(position, "position");
    return this;
  }

  @Override
  public final AdType type() {
    return AdType.BANNER_COLLAPSIBLE;
  }
}
