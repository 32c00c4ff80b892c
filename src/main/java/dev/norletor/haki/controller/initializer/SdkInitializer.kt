/*
 * Gates ad SDK startup behind user consent. On construction it starts the ads SDK at once if
 * consent already allows ad requests. Otherwise a resumed activity that is neither an AdActivity
 * nor matched by the activity matcher triggers a consent request, and initSdk runs after it. The
 * shared initialized flag makes later initSdk calls return a default Configuration immediately and
 * stops further consent prompts once set. The stored AdManagerConfig picks AppLovin, and every
 * other mediation value goes to AdMob.
 */
package dev.norletor.haki.controller.initializer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.UserMessagingPlatform
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.controller.initializer.gdpr.GDPRStatus
import dev.norletor.haki.controller.initializer.gdpr.HakiGDPR
import dev.norletor.haki.entry.HakiEntry
import dev.norletor.haki.plugin.AppPlugin
import analytics.AnalyticsProvider
import app.util2.getDeviceIdHash
import app.activity.matching.ActivityMatcher
import app.activity.matching.ActivityMatcherHolder
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class SdkInitializer(context: Context) : AppPlugin, ActivityMatcherHolder {
    /**
     * Set to true only at the end of initSdk; once true, onActivityResumed stops requesting
     * consent and initSdk short-circuits.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Exposed through getMatcher so other code can register activities for which the consent
     * request is skipped.
     */
    private val activityFilter = ActivityMatcher()

    // Shared consent manager, created on first use with the UMP consent information
    val consentManager = HakiConsentManager.instance ?: HakiConsentManager().also { manager ->
        manager.GDPR = HakiGDPR().also {
            it.consentInformation = UserMessagingPlatform.getConsentInformation(context)
        }
        HakiConsentManager.instance = manager
    }

    /**
     * Handed to initSdk callbacks; the shown callers leave initStatus and sdkConfiguration null.
     */
    inner class Configuration(
        mediation: Network = Network.ADMOB,
        initStatus: InitializationStatus? = null,
        sdkConfiguration: AppLovinSdkConfiguration? = null
    ) {
        var initStatus = initStatus
        var sdkConfiguration = sdkConfiguration
    }

    init {
        Timber.i("Trying to consent and init sdk ads")
        // Consent granted earlier lets ads start when the plugin is constructed, without waiting
        // for an activity.
        if (consentManager.GDPR.canRequestAds()) {
            initSdk(context) {}
        }
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onApplicationCreated(application: Application) {
        // no-op
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (initialized.get()) return
        // A resumed AdActivity never prompts for consent.
        when (activity) {
            is AdActivity -> return
        }

        // Matched activities are only tracked and logged, so consent is asked again on the next
        // resumed activity that doesn't match.
        if (activityFilter.matchesActivity(activity)) {
            track("Consent ignored")
            Timber.i("Consent ignored")
            return
        }
        requestConsent(activity) {}
    }

    override fun getMatcher(): ActivityMatcher {
        return activityFilter
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    /**
     * Both paths end in initSdk, and onCompleted gets a GDPRStatus from its callback. With consent
     * already given it reports true and no error. Otherwise the gathered flag and form error are
     * passed on, and initSdk still runs even when ads remain disallowed.
     */
    fun requestConsent(activity: Activity, onCompleted: (GDPRStatus) -> Unit) {
        if (consentManager.GDPR.canRequestAds()) {
            Timber.i("Consent already approved")
            initSdk(activity) { onCompleted(GDPRStatus(true, null)) }
        } else {
            consentManager.GDPR.gather(activity) { status ->
                Timber.i("Consent requested")
                initSdk(activity) {
                    onCompleted(GDPRStatus(status.canRequestAds, status.formError))
                }
            }
        }
    }

    fun initSdk(context: Context, onCompleted: (Configuration) -> Unit) {
        // Repeated calls still get a callback, with a Configuration built from the defaults: ADMOB
        // and no statuses.
        if (initialized.get()) return onCompleted(Configuration())
        val adManagerConfigPrefs = HakiEntry.adManagerConfigPrefs
        track("Ads SDK Init: ${(adManagerConfigPrefs.state.value as AdManagerConfig).mediation}")
        when ((adManagerConfigPrefs.state.value as AdManagerConfig).mediation) {
            Network.APPLOVIN -> {
                // The provider is set to "max" before initializeSdk; the init callback is empty,
                // and onCompleted fires right away without waiting for the SDK.
                AppLovinSdk.getInstance(context).mediationProvider = "max"
                AppLovinSdk.getInstance(context).initializeSdk { }
                onCompleted(Configuration(Network.APPLOVIN))
                initialized.set(true)
                return
            }

            else -> {
                // Test device ids are only registered in debug mode
                if (HakiCore.initialized.get()) {
                    // Two test ids are always passed: the fixed id, and the device hash or the
                    // fixed id again when the hash is null.
                    val configuration = RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(
                                "B3EEABB8EE11C2BE770B684D95219ECB",
                                context.getDeviceIdHash() ?: "B3EEABB8EE11C2BE770B684D95219ECB",
                            )
                        )
                        .build()
                    MobileAds.setRequestConfiguration(configuration)
                    track("Admob setTestDeviceIds: ${(configuration.testDeviceIds)}")
                }
                // Initialization completes asynchronously; its status only goes to tracking, and
                // onCompleted below runs without waiting for it.
                MobileAds.initialize(context) { status ->
                    track("Admob initialized: $status")
                }
                onCompleted(Configuration(Network.ADMOB))
            }
        }
        // Only the AdMob branch gets here, since the AppLovin branch sets the flag and returns
        // early.
        initialized.set(true)
    }

    // Sends a message to the "HakiTracker" log, followed by the JSON of its (empty) bundle
    private fun track(message: String) {
        val bundle = Bundle()
        // The bundle is always new and empty, so text is the message followed by a trailing space.
        val text = "$message ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
        AnalyticsProvider.log(Timber.tag("HakiTracker"), text, arrayOf(), text)
    }
}
