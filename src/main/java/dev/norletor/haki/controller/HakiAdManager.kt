/*
 * Builds a ready-to-use Ad for a Placement and relays app and lifecycle callbacks. buildAd first
 * checks the global enabled flag and the remote activation toggles, then picks a fullscreen or
 * inline chain from the injected chain sets. It wraps that chain in layered decorators and, for
 * interstitials, applies the show-mode cooldown kept in FullscreenCooldown. Every Android callback
 * is handed to HakiUtils together with this provider and its plugin list. The lateinit
 * dependencies must be assigned before buildAd or suppressNextAd is used.
 */
package dev.norletor.haki.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.HakiUtils
import dev.norletor.haki.ads.adapter.EmptyBannerAdapter
import dev.norletor.haki.ads.adapter.EmptyInterstitialAdapter
import dev.norletor.haki.ads.adapter.EmptyRewardedAdapter
import dev.norletor.haki.ads.base.Ad
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.factory.AppOpenChain
import dev.norletor.haki.ads.factory.BannerChain
import dev.norletor.haki.ads.factory.BannerCollapsibleChain
import dev.norletor.haki.ads.factory.FullscreenChains
import dev.norletor.haki.ads.factory.InlineChains
import dev.norletor.haki.ads.factory.InterstitialChain
import dev.norletor.haki.ads.factory.NativeChain
import dev.norletor.haki.ads.factory.RewardedChain
import dev.norletor.haki.ads.factory.RewardedInterstitialChain
import dev.norletor.haki.ads.fullscreen.AppOpenFullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenCooldown
import dev.norletor.haki.ads.fullscreen.GuardedFullscreenAd
import dev.norletor.haki.ads.fullscreen.InterstitialFullscreenAd
import dev.norletor.haki.ads.fullscreen.PreloadingFullscreenAd
import dev.norletor.haki.ads.fullscreen.RewardedFullscreenAd
import dev.norletor.haki.ads.fullscreen.RewardedInterstitialFullscreenAd
import dev.norletor.haki.ads.fullscreen.TimestampedFullscreenAd
import dev.norletor.haki.ads.inline.BannerAd
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdAlias
import dev.norletor.haki.ads.inline.InlineRefresher
import dev.norletor.haki.ads.inline.VariantAd
import dev.norletor.haki.ads.mixin.DebugMixin
import dev.norletor.haki.ads.mixin.PolicyResistantMixin
import dev.norletor.haki.controller.initializer.SdkInitializer
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.entry.HakiEntry
import dev.norletor.haki.plugin.AppPlugin
import dev.norletor.haki.plugin.PluginProvider
import ads.empty.EmptyFullscreenDefaultAd
import ads.empty.EmptyFullscreenPlaceholderAd
import ads.empty.EmptyFullscreenStubAd
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * enabledState is read on every buildAd call, so flipping it takes effect for the next ad built
 * without rebuilding the manager.
 */
internal class HakiAdManager(val enabledState: StateFlow<Boolean>) : PluginProvider {

    // ================================================================================================================
    // COMPANION
    // ================================================================================================================

    companion object {
        @JvmField
        @Volatile
        var instance: HakiAdManager? = null
    }

    // ================================================================================================================
    // DEPENDENCIES
    // ================================================================================================================

    lateinit var initializer: SdkInitializer
    /**
     * Backs suppressNextAd; reading or writing that property before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: HakiAppOpenManager
    /**
     * Supplies the banner, collapsible banner and native chain families used by the inline branch
     * of buildAd.
     */
    lateinit var inline: InlineChains
    /**
     * Supplies the interstitial, rewarded, rewarded-interstitial and app-open chain families used
     * by the fullscreen branch of buildAd.
     */
    lateinit var fullscreen: FullscreenChains

    // ================================================================================================================
    // INITIALIZE
    // ================================================================================================================

    private val plugins: ArrayList<AppPlugin> = ArrayList()

    /**
     * Returns the live list rather than a copy, so plugins added to it later are seen by every
     * later dispatch.
     */
    override fun getPlugins(): ArrayList<AppPlugin> = plugins

    /**
     * Set by the app before it sends the user to a system screen; the app-open manager skips the
     * next return to the foreground.
     */
    var suppressNextAd: Boolean
        get() = appOpenManager.skipNextTrigger
        set(value) {
            // No backing field: the flag lives only in the app-open manager, which clears it after
            // skipping one trigger.
            appOpenManager.skipNextTrigger = value
        }

    // ================================================================================================================
    // BUILDER
    // ================================================================================================================

    fun buildAd(placement: Placement): Ad {
        // When disabled, the placement is not even fetched; the caller still gets a non-null ad
        // wrapped in DebugMixin.
        if (!enabledState.value)
            return DebugMixin(EmptyBannerAdapter(), placement)

        // Runs before any placement value below is read, including adType, enable, network and
        // unitId.
        placement.fetch()

        // If the activation config is off as a whole, no branch below returns and control falls to
        // the EmptyRewardedAdapter at the end.
        val activate = HakiEntry.adManagerActivate.value
        if (activate.enable) {
            // Only native and fullscreen types can be switched off here; both banner kinds and
            // unknown types always count as enabled.
            val isTypeEnabled = when (placement.adType.value) {
                // Banner toggles are read but never block the ad
                AdType.BANNER -> {
                    activate.BANNER
                    true
                }

                AdType.BANNER_COLLAPSIBLE -> {
                    activate.BANNER_COLLAPSIBLE
                    true
                }

                AdType.NATIVE -> activate.NATIVE
                AdType.INTERSTITIAL -> activate.INTERSTITIAL
                AdType.APP_OPEN -> activate.APP_OPEN
                AdType.REWARDED -> activate.REWARDED
                AdType.REWARDED_INTERSTITIAL -> activate.REWARDED_INTERSTITIAL
                else -> true
            }

            // A disabled type skips this block and also ends at the final EmptyRewardedAdapter
            // return.
            if (isTypeEnabled) {
                // A placement switched off on its own gives an EmptyInterstitialAdapter, whatever
                // its ad type.
                if (!placement.enable.value)
                    return DebugMixin(EmptyInterstitialAdapter(), placement)

                // Raw ad type: the remote value if present, else the local one, else the default
                val rawAdType = placement.adType.value

                // Dispatches on the resolved type; the chains below switch on the same value.
                return when (rawAdType) {
                    // Fullscreen branch: the chain is built inside fullscreen.run, so rewarded,
                    // interstitial and the other families resolve against the FullscreenChains
                    // instance.
                    AdType.INTERSTITIAL, AdType.REWARDED, AdType.REWARDED_INTERSTITIAL, AdType.APP_OPEN -> fullscreen.run {
                        val networkAd = placement.network.value
                        // A defined unit id wins over the network lookup; UNDEFINED becomes null,
                        // so findNetwork picks the ad for the placement's network instead.
                        val adUnit = placement.unitId.value.takeIf { it != UnitId.UNDEFINED }?.toAd()
                        // Each chain holds one primary ad plus the fallback of the same family; a
                        // primary of the wrong subtype makes the cast throw ClassCastException.
                        val adSet = when (placement.adType.value) {
                            AdType.REWARDED -> RewardedChain(
                                arrayListOf(
                                    (adUnit ?: rewarded.findNetwork(networkAd)) as RewardedFullscreenAd
                                ),
                                rewarded.fallback as RewardedFullscreenAd
                            )

                            AdType.REWARDED_INTERSTITIAL -> RewardedInterstitialChain(
                                arrayListOf(
                                    (adUnit ?: rewardedInterstitial.findNetwork(networkAd)) as RewardedInterstitialFullscreenAd
                                ),
                                rewardedInterstitial.fallback as RewardedInterstitialFullscreenAd
                            )

                            AdType.APP_OPEN -> AppOpenChain(
                                arrayListOf(
                                    (adUnit ?: appOpen.findNetwork(networkAd)) as AppOpenFullscreenAd
                                ),
                                appOpen.fallback as AppOpenFullscreenAd
                            )

                            AdType.INTERSTITIAL -> InterstitialChain(
                                arrayListOf(
                                    (adUnit ?: interstitial.findNetwork(networkAd)) as InterstitialFullscreenAd
                                ),
                                interstitial.fallback as InterstitialFullscreenAd
                            )

                            AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
                            else -> InterstitialChain(
                                arrayListOf(
                                    (adUnit ?: interstitial.findNetwork(networkAd)) as InterstitialFullscreenAd
                                ),
                                interstitial.fallback as InterstitialFullscreenAd
                            )
                        }

                        // Decorators are applied innermost first: GuardedFullscreenAd level 1,
                        // then level 0, then PreloadingFullscreenAd and PolicyResistantMixin, then
                        // the cooldown step, with DebugMixin outermost.
                        adSet as FullscreenAd
                    }
                        .let { GuardedFullscreenAd(placement, it, 1) }
                        .let { GuardedFullscreenAd(placement, it, 0) }
                        .let { PreloadingFullscreenAd(placement, it) }
                        .let { PolicyResistantMixin(it, placement) }
                        .let { adRoot ->
                            val lastShownAt = FullscreenCooldown.lastShownAt
                            // Interstitials are gated by the placement's show mode
                            val cooldownAd: FullscreenAd = when (adRoot.type()) {
                                // Only a root reporting INTERSTITIAL is gated; app-open and both
                                // rewarded kinds pass through unchanged.
                                AdType.INTERSTITIAL -> when (placement.showMode.value) {
                                    ShowMode.TIMEBASE -> {
                                        // Timebase is compared straight with milliseconds; with
                                        // timebase 30000 and the last show 20000 ms ago, 20000 <=
                                        // 30000 returns an empty default ad, and an equal gap also
                                        // blocks.
                                        if (System.currentTimeMillis() - FullscreenCooldown.lastShownAt <= placement.timebase.value)
                                            EmptyFullscreenDefaultAd()
                                        else
                                            adRoot.let { TimestampedFullscreenAd(placement, it) }
                                    }

                                    ShowMode.INSTANT -> {
                                        // INSTANT ignores both time and step counts and always
                                        // returns the timestamped ad.
                                        adRoot.let { TimestampedFullscreenAd(placement, it) }
                                    }

                                    // TIMEBASE_STEP needs both conditions: more than timebase ms
                                    // since the last fullscreen show and at least step builds
                                    // counted for this placement id.
                                    ShowMode.TIMEBASE_STEP -> {
                                        val currentTime = System.currentTimeMillis()
                                        val elapsed = currentTime - FullscreenCooldown.lastShownAt
                                        val byTimeout =
                                            elapsed > placement.timebase.value
                                        // The counter is keyed by placement.id and bumped each
                                        // time buildAd runs, not each time an ad is shown.
                                        val turnStep = FullscreenCooldown.cooldowns
                                            .getOrPut(placement.id) { 0 }
                                            .plus(1)
                                        // With step 3 the first two builds store 1 and 2 and
                                        // return stubs; the third shows only after the timeout,
                                        // otherwise it stores 3 and later builds keep counting.
                                        when (byTimeout && turnStep >= placement.step.value) {
                                            true -> {
                                                // Resetting to zero starts the next cycle, so a
                                                // further step builds are needed before the next
                                                // show.
                                                FullscreenCooldown.cooldowns[placement.id] = 0
                                                adRoot
                                                    .let {
                                                        TimestampedFullscreenAd(
                                                            placement,
                                                            it
                                                        )
                                                    }
                                            }

                                            false -> {
                                                // The incremented count is saved even when the step
                                                // is already reached but the timeout has not passed.
                                                FullscreenCooldown.cooldowns[placement.id] = turnStep
                                                EmptyFullscreenStubAd()
                                            }
                                        }
                                    }

                                    // INSTANT_STEP counts builds alone; with step 2 the first
                                    // build stores 1 and returns a placeholder, and the second
                                    // shows the ad and resets to 0.
                                    ShowMode.INSTANT_STEP -> {
                                        val turnStep = FullscreenCooldown.cooldowns
                                            .getOrPut(placement.id) { 0 }
                                            .plus(1)
                                        // A step of 1 or less shows on every build, since turnStep
                                        // is at least 1.
                                        when (turnStep >= placement.step.value) {
                                            true -> {
                                                FullscreenCooldown.cooldowns[placement.id] = 0
                                                adRoot
                                                    .let {
                                                        TimestampedFullscreenAd(
                                                            placement,
                                                            it
                                                        )
                                                    }
                                            }

                                            false -> {
                                                FullscreenCooldown.cooldowns[placement.id] = turnStep
                                                EmptyFullscreenPlaceholderAd()
                                            }
                                        }
                                    }
                                }

                                else -> adRoot
                            }
                            cooldownAd
                        }
                        .let { DebugMixin(it, placement) }

                    // Inline branch: the same unit-id-over-network choice as above, resolved
                    // against the InlineChains families.
                    AdType.BANNER, AdType.BANNER_COLLAPSIBLE, AdType.NATIVE -> this.inline.run {
                        val networkAd = placement.network.value
                        val adUnit = placement.unitId.value.takeIf { it != UnitId.UNDEFINED }?.toAd()
                        val adSet = when (placement.adType.value) {
                            // The collapsible primary gets its position from the placement before
                            // it enters the chain; the fallback is used as is.
                            AdType.BANNER_COLLAPSIBLE -> BannerCollapsibleChain(
                                arrayListOf(
                                    ((adUnit ?: bannerCollapsible.findNetwork(networkAd)) as BannerCollapsible)
                                        .position(placement.collapsible.value)
                                ),
                                bannerCollapsible.fallback as BannerCollapsible
                            )

                            AdType.BANNER -> BannerChain(
                                arrayListOf((adUnit ?: banner.findNetwork(networkAd)) as BannerAd),
                                banner.fallback as BannerAd
                            )

                            AdType.NATIVE -> NativeChain(
                                arrayListOf((adUnit ?: nativeChain.findNetwork(networkAd)) as InlineAdAlias),
                                nativeChain.fallback as InlineAdAlias
                            )

                            AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
                            else -> BannerChain(
                                arrayListOf((adUnit ?: banner.findNetwork(networkAd)) as BannerAd),
                                banner.fallback as BannerAd
                            )
                        }
                        // The cast to InlineAd also covers the UNDEFINED dummy ad, which must be
                        // an InlineAd for this branch to succeed.
                        adSet as InlineAd
                    }
                        .let { VariantAd(placement, it, 2) }
                        .let { VariantAd(placement, it, 0) }
                        .let { InlineRefresher(placement, it) }
                        .let {
                            // The refresher's initial refresh timestamp is set to 15000, the 15
                            // seconds converted to milliseconds.
                            it.lastRefreshMillis = 15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                            // Refresh settings come from the placement, after the placement has
                            // been fetched above.
                            it.refreshConfig = placement.refresh.value
                            it
                        }
                        .let { VariantAd(placement, it, 1) }
                        .let { PolicyResistantMixin(it, placement) }
                        .let { DebugMixin(it, placement) }

                    // Unlike the two branches above, this result gets no decorators at all, not
                    // even DebugMixin.
                    AdType.UNDEFINED -> AdType.UNDEFINED.dummyAd()
                }
            }
        }

        // Reached when the activation config is off, or when the toggle for this placement's ad
        // type is off.
        return DebugMixin(EmptyRewardedAdapter(), placement)
    }

    // ================================================================================================================
    // CALLBACKS: forwarded to the registered plugins (app-open manager, SDK initializer)
    // ================================================================================================================

    override fun onApplicationCreated(application: Application) {
        // Every callback below follows this pattern: the manager hands itself and the event to
        // HakiUtils instead of calling plugins directly.
        HakiUtils.dispatchApplicationCreated(this, application)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        HakiUtils.dispatchActivityCreated(this, activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        HakiUtils.dispatchActivityStarted(this, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        HakiUtils.dispatchActivityResumed(this, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        HakiUtils.dispatchActivityPaused(this, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        HakiUtils.dispatchActivityStopped(this, activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        HakiUtils.dispatchActivitySaveInstanceState(this, activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        HakiUtils.dispatchActivityDestroyed(this, activity)
    }

    /**
     * Process lifecycle events take the same dispatch path, which is how the app-open manager
     * receives ON_START.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        HakiUtils.dispatchLifecycleEvent(this, source, event)
    }
}
