package dev.norletor.controlcenter.framework.presentation.controlcenter.service

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * How the app's screens talk to ServiceControl: broadcasts for its overlay's settingsReceiver
 * (the block sets the action; they stay inside the app) and service starts.
 */
object ControlCenterServiceHelper {
    /** Sends the broadcast the block fills in; nothing without an activity. */
    @JvmStatic
    fun sendIntent(activity: Activity?, block: (Intent) -> Unit) {
        activity ?: return
        activity.sendBroadcast(Intent().apply(block).setPackage(activity.packageName))
    }

    /** Starts ServiceControl with the intent the block fills in; nothing without an activity. */
    @JvmStatic
    fun startService(activity: Activity?, block: Intent.() -> Unit) {
        activity ?: return
        activity.startService(Intent(activity, ServiceControl::class.java).apply(block))
    }

    /** Same broadcast as sendIntent, for callers holding the activity as an argument. */
    @JvmStatic
    fun runWithActivity(activity: Activity?, block: (Intent) -> Unit) {
        sendIntent(activity, block)
    }

    /** Broadcast after the tile data was saved. */
    @JvmStatic
    fun saveData(context: Context?, block: (Intent) -> Unit) {
        context ?: return
        context.sendBroadcast(Intent().apply(block).setPackage(context.packageName))
    }

    /** Broadcast once notification access is granted, so the service follows media sessions. */
    @JvmStatic
    fun setupNotificationListener(context: Context?, block: (Intent) -> Unit) {
        context ?: return
        context.sendBroadcast(Intent().apply(block).setPackage(context.packageName))
    }
}
