package dev.norletor.haki.plugin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object TimberPlugin : AppPlugin {

    override fun onApplicationCreated(application: Application) {
        // Plant the log tree into Timber, then log through the forest
        val forest = wd.d_2.a
        val tree: wd.c_2 = HakiLogTree()
        // Rejects adding the forest object to its own tree list.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        // The list and its array copy are updated together under the list's lock, so the array
        // always matches the list after each add.
        synchronized(wd.d_2.b) {
            wd.d_2.b.add(tree)
            wd.d_2.c = wd.d_2.b.toTypedArray()
        }
        // Logged only after the tree is added, so this message can reach it.
        forest.a("Timber is initialized.")
    }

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
