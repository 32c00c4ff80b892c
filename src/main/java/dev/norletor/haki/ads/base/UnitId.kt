/*
 * Names an ad unit by id, format and network, and builds the matching Ad for it. toAd chooses the
 * network first and the format second. GAM, AdMob and AppLovin each map to their own adapter
 * classes, and any other network maps to the Empty ads, which ignore the id. Under every network,
 * AdType.UNDEFINED goes to adType.dummyAd().
 */
package dev.norletor.haki.ads.base

import androidx.annotation.Keep
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.adapter.admob.AdmobNativeAd
import dev.norletor.haki.ads.adapter.admob.AdmobRewardedInterstitial
import dev.norletor.haki.ads.adapter.admob.AppOpenAdapter
import dev.norletor.haki.ads.adapter.admob.BannerAdapter
import dev.norletor.haki.ads.adapter.admob.CollapsibleBannerAdapter
import dev.norletor.haki.ads.adapter.admob.InterstitialAdapter
import dev.norletor.haki.ads.adapter.admob.RewardedAdapter
import dev.norletor.haki.ads.adapter.applovin.AppLovinAppOpen
import dev.norletor.haki.ads.adapter.applovin.AppLovinBanner
import dev.norletor.haki.ads.adapter.applovin.AppLovinBannerCollapsible
import dev.norletor.haki.ads.adapter.applovin.AppLovinInterstitial
import dev.norletor.haki.ads.adapter.applovin.AppLovinNative
import dev.norletor.haki.ads.adapter.applovin.AppLovinRewardedAdapter
import dev.norletor.haki.ads.inline.BannerCollapsible
import ads.empty.EmptyAppOpenAd
import ads.empty.EmptyBannerAd
import ads.empty.EmptyBannerCollapsibleAd
import ads.empty.EmptyInterstitialAd
import ads.empty.EmptyNativeAd
import ads.empty.EmptyRewardedAd
import ads.empty.EmptyRewardedInterstitialAd
import gam.GamAppOpen
import gam.GamBanner
import gam.GamBannerCollapsible
import gam.GamInterstitial
import gam.GamNative
import gam.GamRewarded
import gam.GamRewardedInterstitial

/**
 * Kept by the code shrinker under its own name and members.
 */
@Keep
data class UnitId(
    val id: String,
    val adType: AdType,
    val network: Network,
) {
    companion object {
        /**
         * Takes HakiCore.network as read when the companion is first initialized; its toAd always
         * returns AdType.UNDEFINED.dummyAd(), whatever that network is.
         */
        val UNDEFINED = UnitId("UNDEFINED", AdType.UNDEFINED, HakiCore.network)
    }

    /**
     * Each call creates a new Ad and nothing is cached; for example, UnitId("x", AdType.NATIVE,
     * Network.ADMOB).toAd() returns a new AdmobNativeAd("x").
     */
    fun toAd(): Ad = when (network) {
        Network.GAM -> when (adType) {
            AdType.BANNER -> GamBanner(id)
            // Collapsible GAM banners are always placed at BannerCollapsible.Position.BOTTOM.
            AdType.BANNER_COLLAPSIBLE -> GamBannerCollapsible(id, BannerCollapsible.Position.BOTTOM)
            AdType.NATIVE -> GamNative(id)
            AdType.INTERSTITIAL -> GamInterstitial(id)
            AdType.APP_OPEN -> GamAppOpen(id)
            AdType.REWARDED -> GamRewarded(id)
            AdType.REWARDED_INTERSTITIAL -> GamRewardedInterstitial(id)
            AdType.UNDEFINED -> adType.dummyAd()
        }

        // The AdMob native ad binds into NativeTemplate.BIG1 unless the inline adapter supplies a
        // layout.
        Network.ADMOB -> when (adType) {
            AdType.BANNER -> BannerAdapter(id)
            AdType.BANNER_COLLAPSIBLE -> CollapsibleBannerAdapter(id)
            AdType.NATIVE -> AdmobNativeAd(id)
            AdType.INTERSTITIAL -> InterstitialAdapter(id)
            AdType.APP_OPEN -> AppOpenAdapter(id)
            AdType.REWARDED -> RewardedAdapter(id)
            AdType.REWARDED_INTERSTITIAL -> AdmobRewardedInterstitial(id)
            AdType.UNDEFINED -> adType.dummyAd()
        }

        Network.APPLOVIN -> when (adType) {
            AdType.BANNER -> AppLovinBanner(id)
            AdType.BANNER_COLLAPSIBLE -> AppLovinBannerCollapsible(id)
            AdType.NATIVE -> AppLovinNative(id)
            AdType.INTERSTITIAL -> AppLovinInterstitial(id)
            AdType.APP_OPEN -> AppLovinAppOpen(id)
            AdType.REWARDED -> AppLovinRewardedAdapter(id)
            // Rewarded interstitial maps to the same AppLovinRewardedAdapter ad as REWARDED.
            AdType.REWARDED_INTERSTITIAL -> AppLovinRewardedAdapter(id)
            AdType.UNDEFINED -> adType.dummyAd()
        }

        else -> when (adType) {
            AdType.BANNER -> EmptyBannerAd()
            AdType.BANNER_COLLAPSIBLE -> EmptyBannerCollapsibleAd()
            AdType.NATIVE -> EmptyNativeAd()
            AdType.INTERSTITIAL -> EmptyInterstitialAd()
            AdType.APP_OPEN -> EmptyAppOpenAd()
            AdType.REWARDED -> EmptyRewardedAd()
            AdType.REWARDED_INTERSTITIAL -> EmptyRewardedInterstitialAd()
            AdType.UNDEFINED -> adType.dummyAd()
        }
    }

}
