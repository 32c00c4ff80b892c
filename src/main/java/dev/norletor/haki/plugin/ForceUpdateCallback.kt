/*
 * Handles a Play update check result. When an update is available and the immediate flow is
 * allowed, it starts the immediate update flow for the given Activity. It then marks that Activity
 * as checked in the shared tracker's checkedActivities map. Any exception from starting the flow
 * goes to Crashlytics.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ForceUpdateCallback(
    private val appUpdateManager: AppUpdateManager,
    private val context: Activity,
    private val tracker: AppUpdateTracker
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Both conditions must hold, so an available update that permits only the flexible type is
        // skipped.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE ||
            !info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            return
        }

        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                context,
                212
            )
            // This is reached only if the flow starts without throwing, so a failed start leaves
            // the activity unmarked.
            tracker.checkedActivities[context] = true
        } catch (e: Exception) {
            // The exception is recorded and not rethrown, so the caller continues normally.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
