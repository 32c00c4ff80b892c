/*
 * Mutable holder with one public slot for each chain type; every field stays null until something
 * assigns it.
 */
package dev.norletor.haki.ads.factory;

public final class AdChains {
    public AppOpenChain appOpen;
    public BannerChain banner;
    public BannerCollapsibleChain bannerCollapsible;
    public InterstitialChain interstitial;
    public NativeChain nativeChain;
    public RewardedChain rewarded;
    public RewardedInterstitialChain rewardedInterstitial;
}
