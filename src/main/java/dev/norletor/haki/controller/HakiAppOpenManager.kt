/*
 * Shows an app-open ad when the process returns to the foreground. Activity callbacks record the
 * latest started activity, skipping AdActivity, and forget it when it is destroyed. On a lifecycle
 * event, the guards run in this order: no tracked activity, AdActivity, an activity excluded by
 * the matcher, an ad already showing, an event other than ON_START, and finally the one-shot skip
 * flag. Only then is an ad built from the fixed placement and shown over the tracked activity.
 */
package dev.norletor.haki.controller

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import app.util.HakiUtils
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.fullscreen.FullscreenState
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.plugin.AppPlugin
import timber.log.Timber
import app.activity.matching.ActivityMatcher
import app.activity.matching.ActivityMatcherHolder

internal class HakiAppOpenManager : AppPlugin, ActivityMatcherHolder {

    // ================================================================================================================
    // COMPANION
    // ================================================================================================================

    companion object {
        /**
         * Lives in the companion, so every instance shares one placement with a fixed id.
         */
        private val adPlacement = Placement("haki_ads_appOpen_RETURNING_OPENING")
    }

    // ================================================================================================================
    // DEPENDENCIES
    // ================================================================================================================

    private val lifecycleEvents = linkedSetOf(
        Lifecycle.Event.ON_START
    )
    /**
     * Returned through getMatcher; an activity it matches never gets an app-open ad over it.
     */
    val activityMatcher = ActivityMatcher()
    /**
     * Holds the most recent non-AdActivity that was started, or null once that activity is
     * destroyed.
     */
    private var currentActivity: Activity? = null

    /** Set through HakiAdManager.suppressNextAd; the next trigger is then skipped once. */
    var skipNextTrigger = false
    private val enabled = true
    // ================================================================================================================
    // CALLBACK
    // ================================================================================================================

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (!enabled) return

        // Keep current activity
        if (activity is AdActivity) return
        Timber.d("AppOpen attach to new activity: $activity")
        // A later start replaces the earlier activity, so the ad always goes to the most recently
        // started one.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so destroying some other activity leaves the tracked one in place.
        if (currentActivity === activity) currentActivity = null

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return
        // A local copy is taken so the type and matcher checks below act on one stable value.
        val currentActivity = currentActivity ?: return

        // Skip internal AdActivity
        if (currentActivity is AdActivity) return

        // Skip matched activities
        if (activityMatcher.matchesActivity(currentActivity)) return

        // Skip if an ad is showing
        if (FullscreenState.adLock.isShowing) return

        // Trigger if trigger condition
        if (event !in lifecycleEvents) return

        Timber.d("AppOpen triggered by: $source - $currentActivity - $event")

        // Check skip flag
        if (skipNextTrigger) {
            // The flag is cleared only here, after every other guard has passed, so a suppressed
            // trigger blocked earlier, such as by a non-ON_START event, leaves it set.
            skipNextTrigger = false
            return
        }

        // Show app open
        val appOpenAd = adPlacement.appopen()
        // Any ad that does not report APP_OPEN is dropped without being shown.
        if (appOpenAd.type() == AdType.APP_OPEN)
            HakiUtils.showFullscreenAd(appOpenAd, this.currentActivity!!) {
                // Tracking is attached to the show call and runs with an empty block.
                adPlacement.tracking { }
            }
    }

    override fun onApplicationCreated(application: Application) {

    }

    override fun getMatcher(): ActivityMatcher = activityMatcher
}
