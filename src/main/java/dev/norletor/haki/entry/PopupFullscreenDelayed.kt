/*
 * Shows a debug balloon describing a fullscreen ad: its placement id, source, ad type and unit id.
 * It waits half a second, then centres the balloon on the ad activity's window, but only if that
 * activity is found and alive. Failures are logged and recorded to Crashlytics rather than thrown.
 */
package dev.norletor.haki.entry

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.Balloon
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.controller.placement.Placement
import kotlinx.coroutines.delay
import timber.log.Timber
import app.util2.isActivityAlive

/**
 * Popup [ad] Info with delayed [HakiDebugger]
 */
internal suspend fun showPopupFullscreenDelayed(
    runDebug: HakiDebugger,
    placement: Placement,
    adSource: String,
    ad: FullscreenAd
) {
    // The delay sits outside the try block, so a cancellation during it propagates to the caller.
    delay(500)

    // debug popup ad info
    try {
        val activity = runDebug.findAdActivity()

        if (activity != null && activity.isActivityAlive()) {
            val info =
                ("""
                        ${placement.id}
                        $adSource - ${ad.type()}
                        ${ad.unitId()}
                    """).trimIndent()

            val builder = runDebug.ballonBuilder(activity, info)

            val balloon = builder.build()
            val contentView: View = activity.window.decorView.rootView
            balloon.showAtCenter(contentView)
        }
    } catch (e: Throwable) {
        if (HakiCore.initialized.get()) {
            Toast.makeText(HakiCore.application, e.toString(), Toast.LENGTH_SHORT).show()
        }
        // Wrapping the throwable in an Exception lets recordException accept any Throwable, with
        // the original kept as its cause.
        val exception = Exception(e)
        val bundle = Bundle()
        // The bundle is empty, so the message is just "reportIfFail " with nothing appended.
        val message = "reportIfFail ${if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""}"
        Timber.tag("HakiTracker").d(message)
        FirebaseCrashlytics.getInstance().log(message)
        Timber.tag("HakiTracker").e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
