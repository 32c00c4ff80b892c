/*
 * Inline ad implementing InlineAdAlias that reports its type as NATIVE.
 */
package ads.empty;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAdAlias;

public final class EmptyNativeAd extends EmptyInlineAd implements InlineAdAlias {

  @Override
  public final AdType type() {
    return AdType.NATIVE;
  }
}
