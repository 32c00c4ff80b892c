/*
 * Re-checks, after the user returns from a system settings screen, the one permission chosen by
 * requestKind. If that permission is now granted, it reports this through the matching AppUtils
 * update call, passing the fragment and true. A denied permission, or a fragment with no context,
 * leads to no call, so nothing is ever recorded as revoked here.
 */
package dev.norletor.controlcenter.framework.presentation.permission

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util3.AppUtils
import dev.norletor.controlcenter.util.ServicePermissionUtils
import app.di.wiring.FragmentContextWrapper

/**
 * ActivityResultCallback shared by the permission requests of [PermissionFragment].
 * [requestKind] determines which permission is checked after the result is received.
 */
class PermissionResultHandler(
    val fragment: PermissionFragment,
    val requestKind: Int
) : ActivityResultCallback<ActivityResult?> {
    /**
     * The result argument is never read; each branch queries the current system state instead.
     */
    override fun onActivityResult(result: ActivityResult?) {
        val context: Context? = fragment.context
        // Values 0 to 3 select a specific check; every other value, such as 4 or -1, falls through
        // to the notification-listener branch.
        when (requestKind) {
            0 // canDrawOverlays
            -> if (context != null && Settings.canDrawOverlays(context)) AppUtils.updateAllDisplayPermission(
                fragment,
                true
            )

            1 // canWriteSettings
            -> if (context != null && Settings.System.canWrite(context)) AppUtils.updateModifyPermission(
                fragment,
                true
            )

            2 // notificationPolicyAccess
            -> {
                if (context != null) {
                    val notificationManager: NotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (notificationManager.isNotificationPolicyAccessGranted) AppUtils.updateDoNotDisturbPermission(
                        fragment,
                        true
                    )
                }
            }

            3 // accessibilityService
            -> {
                if (context != null) {
                    // This branch requires the fragment's context to be a FragmentContextWrapper;
                    // any other context type throws ClassCastException here.
                    val c = context as FragmentContextWrapper
                    Log.d("TAGFHYYGGHHGHG", ServicePermissionUtils.isAccessibilityServiceEnabled(c).toString())
                    if (ServicePermissionUtils.isAccessibilityServiceEnabled(c)) {
                        Log.d("TAGFHYYGGHHGHG", "ok")
                        AppUtils.updateAccessibilityPermission(fragment, true)
                    }
                }
            }

            else // notificationListener
            -> {
                if (context != null) {
                    try {
                        // The stored value is a colon-separated list of flattened component names.
                        // If the setting is absent, the null result cannot be held in a non-null
                        // String, and the exception is caught below and treated as not granted.
                        val enabledPackages: String = Settings.Secure.getString(
                            context.getContentResolver(),
                            "enabled_notification_listeners"
                        )
                        val yourPackageName: String = context.getApplicationContext()
                            .getPackageName()
                        // Exact package match against the stored list of listener components.
                        if (enabledPackages.split(":").none {
                                ComponentName.unflattenFromString(it)?.packageName == yourPackageName
                            }) {
                            return
                        }
                    } catch (e: Exception) {
                        return
                    }
                    AppUtils.updateNotificationPermission(fragment, true)
                }
            }
        }
    }
}
