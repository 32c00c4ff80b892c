/*
 * Abstract subclass of the AppLovin rewarded adapter that only passes the unit ID through;
 * loading, showing and type() are inherited unchanged.
 */
package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd;

public abstract class ApplovinRewardedInterstitial extends AppLovinRewardedAdapter implements RewardedInterstitialFullscreenAd {
    protected ApplovinRewardedInterstitial(String unitId) {
        super(unitId);
    }
}
