/*
 * Checks connectivity each time an activity resumes, unless its class is in the ignored set. With
 * no connected or connecting network, it shows a dialog that offers to quit the activity or keep
 * using it. All other lifecycle hooks are empty.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class InternetCheckLifecycle(
    private val ignoredActivities: LinkedHashSet<Class<*>>
) : AppPlugin {

    override fun onApplicationCreated(application: Application) {
        // not used
    }

    override fun onActivityResumed(activity: Activity) {
        // The match is on the exact runtime class, so a subclass of an ignored class is still
        // checked.
        if (activity.javaClass !in ignoredActivities) {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo

            // The deprecated NetworkInfo API is suppressed here. A null active network counts as
            // offline.
            @Suppress("DEPRECATION")
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
                // notify user you are not online
                val dialog = AlertDialog.Builder(activity)
                dialog.setMessage("App will not work properly without internet")
                // Quit finishes only the current activity, not the whole task.
                dialog.setPositiveButton("Quit") { _, _ -> activity.finish() }
                dialog.setNegativeButton(
                    "Keep Using",
                    DismissClickListener()
                )
                // The back key and outside taps cannot dismiss the dialog, so the user must choose
                // a button. Because the check runs on every resume, the dialog can appear again
                // each time.
                dialog.setCancelable(false)
                dialog.create().show()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    // not used
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
