/*
 * Placement holds one ad placement's settings as FlexibleData values and turns them into a built
 * ad. A format entry point such as interstitial or banner first sets adType.local, then calls
 * fullscreen or inline. Those store the caller's overrides, log a one-time analytics event and
 * pass the placement to the ad manager. fetch merges Remote Config JSON for the id, or the
 * matching entry in the global config, into the remote side of each value, using a fixed fallback
 * order. The fetched and tracked flags make fetch and the no-argument tracking act at most once
 * per instance.
 */
package dev.norletor.haki.controller.placement

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.Keep
import analytics.AnalyticsProvider
import analytics.EventParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.ShowMode
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.inline.BannerCollapsible
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.controller.dto.InlineRefreshDTO
import dev.norletor.haki.controller.dto.InlineThemeDTO
import dev.norletor.haki.controller.dto.PlacementConfig
import dev.norletor.haki.entry.HakiEntry
import dev.norletor.haki.exception.HakiRemoteException
import timber.log.Timber
import app.activity.matching.Remote

/**
 * Equality and hashing use only id, through the overrides below. Every setting lives in the class
 * body, so copy and the component functions carry only id and enable.
 */
@Keep
data class Placement(
    var id: String,
    var enable: FlexibleData<Boolean> = FlexibleData(true),
) {

    var offline: FlexibleData<Boolean> = FlexibleData(false)
    var adType: FlexibleData<AdType> = FlexibleData(AdType.UNDEFINED)
    var network: FlexibleData<Network> = FlexibleData(HakiCore.network)
    var unitId: FlexibleData<UnitId> = FlexibleData(UnitId.UNDEFINED)
    /**
     * The initial value comes from both the default and the current state of the shared fullscreen
     * timeout entry; fetch may later replace it from config.
     */
    var timeout: FlexibleData<Long> =
        FlexibleData(HakiEntry.fullscreenTimeout.defaultValue, HakiEntry.fullscreenTimeout.state.value)

    /** Inline */
    var collapsible: FlexibleData<BannerCollapsible.Position> = FlexibleData(BannerCollapsible.Position.BOTTOM)
    var refresh: FlexibleData<InlineRefreshDTO?> = FlexibleData(null)
    var theme: FlexibleData<InlineThemeDTO?> = FlexibleData(null)

    /** Fullscreen */
    var showMode: FlexibleData<ShowMode> = FlexibleData(ShowMode.TIMEBASE)
    var step: FlexibleData<Int> = FlexibleData(0)
    var timebase: FlexibleData<Long> =
        FlexibleData(HakiEntry.fullscreenTimebase.defaultValue, HakiEntry.fullscreenTimebase.state.value)
    var preload: FlexibleData<Boolean> = FlexibleData(false)

    /**
     * Set only at the end of a completed fetch. After that, further fetch calls return at once, so
     * config changes are not read again on this instance.
     */
    private var fetched = false
    /**
     * Guards the no-argument tracking so its analytics event is logged once per instance.
     */
    private var tracked = false

    /**
     * Tracks first, then records the caller's offline flag, network and show mode as local values
     * before classifying the unit id. The three checks are not exclusive and a later match
     * overwrites an earlier one. For example, "ca-app-pub-1/" under ADMOB is first set as ADMOB,
     * then as GAM. A blank id, or one matching no rule, leaves unitId untouched.
     */
    private fun fullscreen(
        adUnitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        isOffline: Boolean = false,
        network: Network? = null,
    ): FullscreenAd {
        tracking()
        this.offline.local = isOffline
        // A null network argument is stored as the local value too.
        this.network.local = network
        this.showMode.local = mode
        if (!adUnitId.isNullOrBlank()) {
            if (adUnitId.startsWith("ca-app-pub-") &&
                (HakiCore.network == Network.ADMOB || network == Network.ADMOB)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.ADMOB)
            if (adUnitId.endsWith("/") &&
                (HakiCore.network == Network.ADMOB || network == Network.ADMOB)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.GAM)
            if (adUnitId.length == 16 &&
                (HakiCore.network == Network.APPLOVIN || network == Network.APPLOVIN)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.APPLOVIN)
        }
        // The cast throws if the ad manager returns something other than a FullscreenAd for this
        // placement.
        return HakiCore.getAdManager().buildAd(this) as FullscreenAd
    }

    /**
     * Same unit id classification as fullscreen, but offline and showMode are left as they are.
     */
    private fun inline(
        adUnitId: String? = null,
        network: Network? = null,
    ): InlineAd {
        tracking()
        this.network.local = network
        if (!adUnitId.isNullOrBlank()) {
            if (adUnitId.startsWith("ca-app-pub-") &&
                (HakiCore.network == Network.ADMOB || network == Network.ADMOB)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.ADMOB)
            if (adUnitId.endsWith("/") &&
                (HakiCore.network == Network.ADMOB || network == Network.ADMOB)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.GAM)
            if (adUnitId.length == 16 &&
                (HakiCore.network == Network.APPLOVIN || network == Network.APPLOVIN)
            ) this.unitId.local = UnitId(adUnitId, adType.value, Network.APPLOVIN)
        }
        return HakiCore.getAdManager().buildAd(this) as InlineAd
    }

    /**
     * adType must be set before fullscreen runs, because the UnitId built there reads
     * adType.value.
     */
    fun appopen(
        adUnitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        isOffline: Boolean = false,
        network: Network? = null,
    ): FullscreenAd {
        adType.local = AdType.APP_OPEN
        return fullscreen(adUnitId, mode, isOffline, network)
    }

    fun banner(
        adUnitId: String? = null,
        network: Network? = null,
        position: BannerCollapsible.Position? = null,
    ): InlineAd {
        adType.local = AdType.BANNER
        // Any non-null position turns the request into a collapsible banner anchored at that
        // position.
        if (position != null) {
            adType.local = AdType.BANNER_COLLAPSIBLE
            collapsible.local = position
        }
        return this.inline(adUnitId, network)
    }

    /**
     * Matches hashCode below, so placements can be deduplicated by id in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Placement)
            return id == other.id
        return false
    }

    fun fetch(): Placement {
        // An offline placement never reads config and stays unfetched.
        if (offline.value) return this
        if (fetched) return this
        val global = HakiEntry.adManagerConfigPrefs.state.value
        val pid = id
        // The placement's own Remote Config value; empty when unset.
        val json = HakiEntry.remoteConfig.getString(pid)
        // Produces the parsed placement config, or Remote(null). A non-empty string that parses
        // returns early through return@run. Empty JSON and parse failures fall through to the
        // NOT_FOUND log.
        val remote: Remote<PlacementConfig?> = run {
            runCatching {
                if (json.isNotEmpty()) {
                    val config = Remote<PlacementConfig?>(HakiCore.gson.fromJson(json, PlacementConfig::class.java))
                    val bundle = Bundle()
                    val message = "[FETCH][OK] $pid -> $json ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
                    Timber.tag("HakiTracker").i(message)
                    FirebaseCrashlytics.getInstance().log(message)
                    return@run config
                }
            }.onFailure {
                // A parse failure is logged twice: here as the raw cause wrapped in Exception,
                // then below as a HakiRemoteException naming the id.
                if (HakiCore.initialized.get()) {
                    // The toast is shown only once the core reports it is initialized.
                    Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
                }
                val exception = Exception(it)
                val bundle = Bundle()
                val message = "reportIfFail ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
                Timber.tag("HakiTracker").d(message)
                FirebaseCrashlytics.getInstance().log(message)
                exception.message
                Timber.tag("HakiTracker").e(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }.exceptionOrNull()?.let { error ->
                val exception = HakiRemoteException("$pid failed ${error.message}")
                val bundle = Bundle()
                val message =
                    "[FETCH][ERROR] $pid failed $error ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
                Timber.tag("HakiTracker").i(message)
                FirebaseCrashlytics.getInstance().log(message)
                exception.message
                Timber.tag("HakiTracker").e(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            val bundle = Bundle()
            val message = "[FETCH][NOT_FOUND] $pid -> null ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
            Timber.tag("HakiTracker").i(message)
            FirebaseCrashlytics.getInstance().log(message)
            Remote(null)
        }
        // A placement's own Remote Config entry wins over the entry with the same id in the global
        // placements list. If there is neither, every setRemote below receives null.
        val data = remote.data ?: global.placements?.firstOrNull { it.id == pid }
        enable.setRemote(data?.enable)

        val remoteType = data?.adType
        // A remote type is accepted only if it agrees with the current type on being fullscreen or
        // on being inline. For example, INTERSTITIAL to REWARDED passes, while INTERSTITIAL to
        // BANNER differs on both flags and is ignored.
        if (remoteType != null &&
            (adType.value.isFullscreen == remoteType.isFullscreen ||
                    adType.value.isInline == remoteType.isInline)
        ) {
            // A changed ad type invalidates the current unit id
            adType.setRemote(remoteType) {
                Timber.tag("FlexibleData").i("[Reset] ${unitId.value} -> ${unitId.defaultValue}")
                // Setting the local value to null puts both values back to the default, as LOCAL.
                unitId.local = null
            }
        }
        // Read after the possible remote change, so the lookups below use the resolved type.
        val type = adType.value
        // Candidates, in order: the placement's network, the global per-type section for this
        // format, then global mediation.
        this.network.firstNonNull(
            data?.network,
            if (type.isInline) global.inline?.configBy(type)?.network else null,
            if (type.isFullscreen) global.fullscreen?.configBy(type)?.network else null,
            global.mediation,
        )
        // Needs the network resolved just above. Only the first unit whose type and network both
        // match is taken.
        this.unitId.setRemote(data?.adUnits()?.firstOrNull {
            it.adType == type && it.network == this.network.value
        })

        collapsible.setRemote(data?.inline?.collapsible)
        // Fallback order: placement value, global config for this type, then the global inline
        // default.
        refresh.firstNonNull(
            data?.inline?.refresh,
            global.inline?.configBy(type)?.refresh,
            global.inline?.refresh
        )
        theme.setRemote(data?.inline?.theme)
        showMode.setRemote(data?.fullscreen?.showMode)
        // The same three-level order as refresh, using the fullscreen sections.
        step.firstNonNull(
            data?.fullscreen?.step,
            global.fullscreen?.configBy(type)?.step,
            global.fullscreen?.step,
        )
        timebase.firstNonNull(
            data?.fullscreen?.timebase,
            global.fullscreen?.configBy(type)?.timebase,
            global.fullscreen?.timebase,
        )
        preload.setRemote(data?.fullscreen?.preload)
        // The timeout is read from the fullscreen or inline section according to the resolved
        // type.
        if (type.isFullscreen)
            timeout.firstNonNull(data?.fullscreen?.timeout, global.fullscreen?.timeout)
        else timeout.firstNonNull(data?.inline?.timeout, global.inline?.timeout)
        // Set only after every value is merged, so an exception above leaves the placement
        // unfetched and a later call retries.
        fetched = true
        Timber.tag("Placement").i(
            """$id fetched:
                global: $global
                remote: $data
                $this
            """.trimIndent()
        )
        return this
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun interstitial(
        adUnitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        isOffline: Boolean = false,
        network: Network? = null,
    ): FullscreenAd {
        adType.local = AdType.INTERSTITIAL
        return fullscreen(adUnitId, mode, isOffline, network)
    }

    fun native(
        adUnitId: String? = null,
        network: Network? = null,
    ): InlineAd {
        adType.local = AdType.NATIVE
        return this.inline(adUnitId, network)
    }

    fun rewarded(
        adUnitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        isOffline: Boolean = false,
        network: Network? = null,
    ): FullscreenAd {
        adType.local = AdType.REWARDED
        return fullscreen(adUnitId, mode, isOffline, network)
    }

    fun rewardedInterstitial(
        adUnitId: String? = null,
        mode: ShowMode = ShowMode.TIMEBASE,
        isOffline: Boolean = false,
        network: Network? = null,
    ): FullscreenAd {
        adType.local = AdType.REWARDED_INTERSTITIAL
        return fullscreen(adUnitId, mode, isOffline, network)
    }

    /**
     * Replaces the data-class form so that every setting is listed. fetch prints it in its log.
     */
    override fun toString(): String {
        return """
            id: $id
            enable : $enable
            offline: $offline
            adType: $adType
            network: $network
            unitId: $unitId
            timeout: $timeout
            -- inline --
            collapsible: $collapsible
            refresh: $refresh
            theme: $theme
            -- fullscreen --
            showMode: $showMode
            step: $step
            timebase: $timebase
            preload: $preload
        """.trimIndent()
    }

    /**
     * Kotlin picks this overload for a call with no arguments, so fullscreen and inline log only
     * on the first build. Values are cut to 100 characters before being sent. The runCatching
     * wrappers drop adType or unitId from the event if their toString fails.
     */
    fun tracking(): Placement {
        if (!tracked) {
            val id = id
            val bundle = Bundle()
            val source = EventParams().apply {
                put("id", id)
                put("enable", enable.toString())
                runCatching { put("adType", adType.toString()) }
                runCatching { put("unitId", unitId.toString()) }
            }.bundle
            for (key in source.keySet()) {
                bundle.putString(key, source.get(key).toString().take(100))
            }
            AnalyticsProvider.get().logEvent(id, bundle)
            val logged = EventParams().apply {
                put("id", id)
                put("enable", enable.toString())
                runCatching { put("adType", adType.toString()) }
                runCatching { put("unitId", unitId.toString()) }
            }.bundle
            val message = "$id ${if (logged.size() > 0) HakiCore.gson.toJson(logged) else ""}"
            Timber.tag("HakiTracker").d(message)
            FirebaseCrashlytics.getInstance().log(message)
            tracked = true
        }
        return this
    }

    /**
     * Not guarded by tracked, so every call logs an event. block runs after the default keys, so
     * it can add or overwrite them. It runs twice, once for the analytics bundle and once for the
     * log message.
     */
    fun tracking(
        block: EventParams.() -> Unit = {}
    ): Placement {
        val id = id
        val bundle = Bundle()
        val source = EventParams().apply {
            put("id", id)
            put("enable", enable.toString())
            runCatching { put("adType", adType.toString()) }
            runCatching { put("unitId", unitId.toString()) }
        }.apply(block).bundle
        for (key in source.keySet()) {
            bundle.putString(key, source.get(key).toString().take(100))
        }
        AnalyticsProvider.get().logEvent(id, bundle)
        val logged = EventParams().apply {
            put("id", id)
            put("enable", enable.toString())
            runCatching { put("adType", adType.toString()) }
            runCatching { put("unitId", unitId.toString()) }
        }.apply(block).bundle
        val message = "$id ${if (logged.size() > 0) HakiCore.gson.toJson(logged) else ""}"
        Timber.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
        return this
    }
}
