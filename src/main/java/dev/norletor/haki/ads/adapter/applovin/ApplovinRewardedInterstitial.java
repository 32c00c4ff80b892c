package dev.norletor.haki.ads.adapter.applovin;

import dev.norletor.haki.ads.fullscreen.RewardedInterstitialAd2;

/**
 * type() is final in the parent, so instances of this class still report AdType.REWARDED.
 */
public abstract class ApplovinRewardedInterstitial extends AppLovinRewardedAdapter implements RewardedInterstitialAd2 {
    protected ApplovinRewardedInterstitial() {
        super(null);
    }
}
