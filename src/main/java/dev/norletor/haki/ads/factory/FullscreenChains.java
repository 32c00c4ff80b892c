/*
 * Immutable bundle of the four fullscreen chains. The constructor takes interstitial first and app
 * open last, which differs from the field order, so positional callers must follow the parameter
 * list.
 */
package dev.norletor.haki.ads.factory;

public final class FullscreenChains {
    public final AppOpenChain appOpen;
    public final InterstitialChain interstitial;
    public final RewardedChain rewarded;
    public final RewardedInterstitialChain rewardedInterstitial;

    public FullscreenChains(InterstitialChain interstitial, RewardedChain rewarded, RewardedInterstitialChain rewardedInterstitial, AppOpenChain appOpen) {
        this.interstitial = interstitial;
        this.rewarded = rewarded;
        this.rewardedInterstitial = rewardedInterstitial;
        this.appOpen = appOpen;
    }
}
