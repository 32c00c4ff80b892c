/*
 * Records whichever activity was most recently created or resumed and clears it when that same
 * activity is destroyed; HakiDebugger.findAdActivity reads it to find a fullscreen ad activity.
 */
package dev.norletor.haki.entry

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dev.norletor.haki.plugin.AppPlugin

/** Keeps the activity the user currently sees, including ad activities. */
object ActivityTracker : AppPlugin {
    var currentActivity: Activity? = null
        private set

    /**
     * Setting the field on create, not only on resume, lets an activity count as current before it
     * resumes.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity in place: if A resumes, then B is created,
        // then A is destroyed, B stays current.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onApplicationCreated(application: Application) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
