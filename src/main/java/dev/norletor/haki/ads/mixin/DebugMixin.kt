package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.k_2
import crash.CrashReporter
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.adapter.EmptyAdapter
import dev.norletor.haki.ads.adapter.EmptyBannerAdapter
import dev.norletor.haki.ads.adapter.EmptyInterstitialAdapter
import dev.norletor.haki.ads.adapter.EmptyRewardedAdapter
import dev.norletor.haki.ads.base.Ad
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineContainer
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.exception.HakiException
import logging.AppLogger
import ads.empty.EmptyFullscreenDefaultAd
import ads.empty.EmptyFullscreenPlaceholderAd
import ads.empty.EmptyFullscreenStubAd
import ui.showToast
import app.util.HakiUtils

/**
 * Mixin that shows debug toasts and overlays describing the state of the wrapped ad.
 */
internal class DebugMixin(ad: Ad, placement: Placement) : AdMixin(ad, placement) {

    /**
     * The interceptor below runs the debug checks once the fullscreen lifecycle ends, then hands
     * the same result on to the caller unchanged.
     */
    override fun show(
        activity: Activity,
        host: k_2?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (Result<Unit>) -> Unit
    ) {
        // The debug callback is combined with any caller visitor, so callers keep their own
        // callbacks.
        val visitor = FullscreenVisitors.createDefault(
            fullscreenVisitor,
            DebugFullscreenCallback(
                this,
                activity
            )
        )
        // There is no view for a fullscreen ad, so only toasts can appear here, never an overlay.
        val interceptor: (Result<Unit>) -> Unit = { result ->
            runDebugChecks(null, activity)
            onLifecycleCompleted(result)
        }

        // The cast throws ClassCastException if the wrapped ad is not a FullscreenAd.
        HakiUtils.showFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            visitor,
            interceptor
        )
    }

    override fun lazyShow(
        activity: Activity,
        host: k_2?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (Result<Unit>) -> Unit
    ) {
        val visitor = FullscreenVisitors.createDefault(
            fullscreenVisitor,
            DebugFullscreenCallback(
                this,
                activity
            )
        )
        val interceptor: (Result<Unit>) -> Unit = { result ->
            runDebugChecks(null, activity)
            onLifecycleCompleted(result)
        }

        HakiUtils.lazyShowFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            visitor,
            interceptor
        )
    }

    /**
     * The wrapped view is always returned, whether the debug steps are skipped or fail.
     */
    override fun getView(context: Activity, listener: InlineListener?, adapter: InlineAdAdapter?): View {
        val v = super.getView(context, listener, adapter)
        runCatching {
            // runCatching is inline, so this return leaves getView with the plain view and no
            // attach listener.
            if (!HakiCore.initialized.get()) {
                AppLogger.debug("Debug mode is disabled")
                Result.failure<Unit>(
                    HakiException("Debug mode is disabled")
                )
                return v
            }

            // The listener is registered before the checks run, so it is in place even if the
            // checks throw.
            v.addOnAttachStateChangeListener(
                DebugInlineAttachListener(
                    context,
                    this,
                    v
                )
            )
            runDebugChecks(
                v,
                context
            )
        }.onFailure {
            // HakiCore.application is read only after initialization, so the toast is gated on
            // that flag.
            if (HakiCore.initialized.get()) {
                Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
            }
            // The failure is wrapped and both logged and recorded, so it reaches the crash report
            // without crashing the caller.
            val exception = Exception(it)
            val bundle = Bundle()
            val message = "runDebug " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            AppLogger.tag("HakiTracker")
            AppLogger.debug(message)
            CrashReporter.getInstance().log(message)
            exception.message
            AppLogger.tag("HakiTracker")
            AppLogger.error(exception)
            CrashReporter.getInstance().recordException(exception)
        }
        return v
    }

    /**
     * With a null view only toasts are shown, because every overlay call sits behind v?.let.
     */
    fun runDebugChecks(v: View?, activity: Activity) {
        kotlin.runCatching {
            // This return is non-local and exits runDebugChecks. When not initialized, nothing is
            // shown.
            if (!HakiCore.initialized.get()) {
                AppLogger.debug("Debug mode is disabled")
                Result.failure<Unit>(
                    HakiException("Debug mode is disabled")
                )
                return
            }

            // These are separate ifs, not else-if, so an ad matching several types gets one toast
            // or overlay for each match.
            if (ad is EmptyAdapter) {
                // The overlay is wrapped on its own so a failure here is reported without skipping
                // the checks below.
                runCatching {
                    v?.let {
                        showDebugMessage(
                            activity,
                            "${placement.adType} - ${placement.id} - ${placement.enable}",
                            it
                        )
                    }
                }.onFailure {
                    if (HakiCore.initialized.get()) {
                        Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
                    }
                    val exception = Exception(it)
                    val bundle = Bundle()
                    val message = "reportIfFail " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
                    AppLogger.tag("HakiTracker")
                    AppLogger.debug(message)
                    CrashReporter.getInstance().log(message)
                    exception.message
                    AppLogger.tag("HakiTracker")
                    AppLogger.error(exception)
                    CrashReporter.getInstance().recordException(exception)
                }
            }

            if (ad is EmptyBannerAdapter) {
                activity.showToast("Dev đã tắt Ad!")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - Dev turn off!",
                        it
                    )
                }

            }
            if (ad is EmptyRewardedAdapter) {
                activity.showToast("haki_ads_activate đang tắt phiên bản này")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - Haki_ads_activate turn off!",
                        it
                    )
                }

            }
            if (ad is EmptyInterstitialAdapter) {
                activity.showToast("Placement disabled!")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - placement turn off!",
                        it
                    )
                }

            }
            //Step
            if (ad is EmptyFullscreenPlaceholderAd) {
                activity.showToast("Timebase blocked!")
            }
            if (ad is EmptyFullscreenStubAd) {
                activity.showToast("Timebase Step blocked!")
            }
            if (ad is EmptyFullscreenDefaultAd) {
                activity.showToast( "Instant Step blocked!")
            }
        }.onFailure {
            if (HakiCore.initialized.get()) {
                Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
            }
            val exception = Exception(it)
            val bundle = Bundle()
            val message = "runDebug " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            AppLogger.tag("HakiTracker")
            AppLogger.debug(message)
            CrashReporter.getInstance().log(message)
            exception.message
            AppLogger.tag("HakiTracker")
            AppLogger.error(exception)
            CrashReporter.getInstance().recordException(exception)
        }
    }

    /**
     * Only an InlineContainer receives the overlay; any other view is left untouched.
     */
    fun showDebugMessage(context: Context, message: String, v: View) {
        if (v is InlineContainer) {
            val textView = TextView(context).apply {
                // setPadding takes pixels, so the inset shrinks visually on denser screens.
                setPadding(16, 16, 16, 16)
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.WHITE)
                text = message
                setOnClickListener {
                    // Tapping the overlay shows the full placement text, which is more than the
                    // label holds.
                    context.showToast(placement.toString())
                }
            }
            v.addView(textView)
        }
    }
}
