/*
 * Singleton plugin that plants a HakiLogTree into Timber when the application is created and logs
 * a confirmation. Its activity and lifecycle hooks do nothing.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

object TimberPlugin : AppPlugin {

    override fun onApplicationCreated(application: Application) {
        // Plant the log tree into Timber, then log through the forest
        val tree: Timber.DebugTree = HakiLogTree()
        // Timber keeps earlier planted trees and sends each log call to all of them.
        Timber.plant(tree)
        // This is logged after planting, so the new tree receives it.
        Timber.d("Timber is initialized.")
    }

    /**
     * The activity callbacks are empty because this plugin acts only at application creation.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    // not used
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
