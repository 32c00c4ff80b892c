/*
 * Resumes an immediate update that was already started and is still in progress. When Play reports
 * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, it relaunches the immediate flow for the given Activity.
 * Start failures go to Crashlytics.
 */
package dev.norletor.haki.plugin

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

class KeepUpdateCallback(
    private val appUpdateManager: AppUpdateManager,
    private val context: Activity,
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Every other availability state is ignored here, including a newly available update.
        if (info.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            return
        }

        try {
            // This uses the same request code and update type as ForceUpdateCallback.
            appUpdateManager.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                context,
                212
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
