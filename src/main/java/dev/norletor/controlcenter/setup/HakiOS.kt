/*
 * Starts the HakiCore singleton through androidx.startup and wires everything it needs before
 * handing it back. create starts the core, registers a logging plugin, a notification-permission
 * plugin and an internet check, and keeps the splash fragment out of the app-open and initializer
 * matchers. It then builds one chain per ad format, each from an ordered adapter list with the
 * AdMob adapter ahead of an AppLovin one where both are given, plus an empty ad of that format.
 * The chains are split into inline and fullscreen groups on the ad manager, the core is hooked to
 * activity and process lifecycles, and the application-created event is dispatched near the end.
 */
package dev.norletor.controlcenter.setup

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import app.util.HakiUtils
import com.controlcenter.ios.controlcenter.R
import com.google.android.gms.ads.AdActivity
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
import dev.norletor.haki.ads.factory.AppOpenChain
import dev.norletor.haki.ads.factory.BannerChain
import dev.norletor.haki.ads.factory.BannerCollapsibleChain
import dev.norletor.haki.ads.factory.FullscreenChains
import dev.norletor.haki.ads.factory.AdChains
import dev.norletor.haki.ads.factory.InlineChains
import dev.norletor.haki.ads.factory.InterstitialChain
import dev.norletor.haki.ads.factory.NativeChain
import dev.norletor.haki.ads.factory.RewardedChain
import dev.norletor.haki.ads.factory.RewardedInterstitialChain
import dev.norletor.haki.plugin.InternetCheckLifecycle
import dev.norletor.haki.plugin.NotificationPermissionPlugin
import dev.norletor.haki.plugin.TimberPlugin
import ads.empty.EmptyAppOpenAd
import ads.empty.EmptyBannerAd
import ads.empty.EmptyBannerCollapsibleAd
import ads.empty.EmptyInterstitialAd
import ads.empty.EmptyNativeAd
import ads.empty.EmptyRewardedAd
import ads.empty.EmptyRewardedInterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow

class HakiOS : Initializer<HakiCore> {

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()

    /**
     * The cast to Application relies on androidx.startup handing in the application context; any
     * other Context would throw ClassCastException.
     */
    override fun create(context: Context): HakiCore {
        val hakiCore = HakiCore.instance
        // The core is started before any module is registered, so every plugin below is added to a
        // running core.
        hakiCore.start(context as Application, MutableStateFlow(true))

        // Register plugins
        HakiUtils.registerModule(hakiCore, TimberPlugin)
        HakiUtils.registerModule(hakiCore, NotificationPermissionPlugin.INSTANCE)
        HakiUtils.registerModule(hakiCore, InternetCheckLifecycle(
            linkedSetOf(AdActivity::class.java)
        ))

        // Set Splash Fragment logic
        val adManager = HakiCore.getAdManager()
        // The splash id is added to both matchers, since each keeps its own excludedTargets and
        // adding it to one does not cover the other.
        adManager.appOpenManager.matcher.excludedTargets.add(R.id.splashFragment)
        adManager.initializer.matcher.excludedTargets.add(R.id.splashFragment)

        // Configure Ad Factory (Hybrid Strategy)
        val hybridStrategy = AdChains()

        // Every chain takes its adapter list in order and, as a separate argument, an empty ad of
        // the same format; the AdMob unit ids come from string resources.
        hybridStrategy.interstitial = InterstitialChain(
            listOf(
            InterstitialAdapter(context.getString(R.string.ad_interstitial_general)),
            AppLovinInterstitial("YOUR_APPLOVIN_INTERSTITIAL_UNIT_ID"),
        ), EmptyInterstitialAd())

        hybridStrategy.banner = BannerChain(
            listOf(
            BannerAdapter(context.getString(R.string.ad_banner_general), 0),
            AppLovinBanner("YOUR_APPLOVIN_BANNER_UNIT_ID", 0),
        ), EmptyBannerAd())

        hybridStrategy.bannerCollapsible = BannerCollapsibleChain(
            listOf(
            CollapsibleBannerAdapter(context.getString(R.string.ad_banner_collapsible_general)),
            AppLovinBannerCollapsible("YOUR_APPLOVIN_BANNER_UNIT_ID", 0),
        ), EmptyBannerCollapsibleAd())

        hybridStrategy.appOpen = AppOpenChain(
            listOf(
            AppOpenAdapter(context.getString(R.string.ad_app_open_general)),
            AppLovinAppOpen("YOUR_APPLOVIN_APP_OPEN_UNIT_ID"),
        ), EmptyAppOpenAd())

        hybridStrategy.rewarded = RewardedChain(
            listOf(
            RewardedAdapter(context.getString(R.string.ad_rewarded_general)),
            AppLovinRewardedAdapter("YOUR_APPLOVIN_REWARDED_UNIT_ID"),
        ), EmptyRewardedAd())

      hybridStrategy.nativeChain = NativeChain(
          listOf(
              AdmobNativeAd(context.getString(R.string.ad_native_general)),
              AppLovinNative("YOUR_APPLOVIN_NATIVE_UNIT_ID"),
          ), EmptyNativeAd())
        // Only one adapter is listed here, an AdMob rewarded interstitial.
        hybridStrategy.rewardedInterstitial = RewardedInterstitialChain(
            listOf(
            AdmobRewardedInterstitial(context.getString(R.string.ad_rewarded_interstitial_general))
        ), EmptyRewardedInterstitialAd())
        // These reads take whatever the hybridStrategy fields hold at this point, so each chain
        // must be assigned above before being grouped.
        adManager.inline =
            InlineChains(
                hybridStrategy.banner,
                hybridStrategy.bannerCollapsible,
                hybridStrategy.nativeChain
            )

        // The interstitial, rewarded, rewarded-interstitial and app-open chains form the
        // full-screen group.
        adManager.fullscreen = FullscreenChains(
                hybridStrategy.interstitial,
                hybridStrategy.rewarded,
                hybridStrategy.rewardedInterstitial,
                hybridStrategy.appOpen
            )

        // Set only after both groups are assigned, so once it reads true the inline and fullscreen
        // chains are already in place.
        HakiCore.adsConfigured = true

        // Activity tracking and app resume
        context.registerActivityLifecycleCallbacks(hakiCore)
        // Besides the per-activity callbacks above, the core also observes the whole process
        // lifecycle, so it sees the app as a whole move to foreground or background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(hakiCore)

        // Comes after the plugins, ad chains and lifecycle hooks, so handlers of this event run
        // against a fully wired core.
        HakiUtils.dispatchApplicationCreated(hakiCore, context)

        // Turned on only after the dispatch above has returned.
        HakiUtils.enabled = true

        // The core returned here is the same HakiCore.instance read at the start, now started and
        // configured.
        return hakiCore
    }
}
