/*
 * Fixes the network of every inline adapter that extends it to AppLovin; subclasses supply the ad
 * type and the loading.
 */
package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.adapter.InlineAdapterBase;
import dev.norletor.haki.ads.base.Network;

public abstract class AppLovinAdapterBase extends InlineAdapterBase {

  @Override
  public Network network() {
    return Network.APPLOVIN;
  }

  public AppLovinAdapterBase(String adUnitId) {
    super(adUnitId);
  }
}
