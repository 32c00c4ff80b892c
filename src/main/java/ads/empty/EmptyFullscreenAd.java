/*
 * Base for the fullscreen ads: subclasses that don't override type() report INTERSTITIAL.
 */
package ads.empty;

import dev.norletor.haki.ads.adapter.EmptyAdapter;
import dev.norletor.haki.ads.base.AdType;

public abstract class EmptyFullscreenAd extends EmptyAdapter {

  @Override
  public AdType type() {
    return AdType.INTERSTITIAL;
  }

  @Override
  public final String unitId() {
    // Final, so every subclass shares this fixed unit id.
    return "EmptyFullscreen";
  }
}
