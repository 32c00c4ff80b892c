/*
 * Wraps an ad so that it reports why it is empty. It does this after a fullscreen ad's lifecycle
 * completes and when an inline view is built. It checks the wrapped ad's concrete type, shows
 * toasts, and for inline containers adds a black text overlay that names the placement. Checks run
 * only while HakiCore.initialized is set and return early otherwise. Caught failures become a
 * toast when initialized and are logged to Timber under the "HakiTracker" tag and to Crashlytics.
 * show and lazyShow differ only in which HakiUtils method they call.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import app.util2.showToast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.adapter.EmptyAdapter
import dev.norletor.haki.ads.adapter.EmptyBannerAdapter
import dev.norletor.haki.ads.adapter.EmptyInterstitialAdapter
import dev.norletor.haki.ads.adapter.EmptyRewardedAdapter
import dev.norletor.haki.ads.base.Ad
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineContainer
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.controller.placement.Placement
import dev.norletor.haki.exception.HakiException
import timber.log.Timber
import ads.empty.EmptyFullscreenDefaultAd
import ads.empty.EmptyFullscreenPlaceholderAd
import ads.empty.EmptyFullscreenStubAd
import app.util.HakiUtils

/**
 * Mixin that shows debug toasts and overlays describing the state of the wrapped ad.
 */
internal class DebugMixin(ad: Ad, placement: Placement) : AdMixin(ad, placement) {

    override fun show(
        activity: Activity,
        host: AppCompatDialog?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        val visitor = FullscreenVisitors.createDefault(
            fullscreenVisitor,
            DebugFullscreenCallback(
                this,
                activity
            )
        )
        // The checks run with a null view, so fullscreen ads get only toasts, never overlays. Then
        // the unchanged result goes to the caller's callback.
        val interceptor: (AdResult) -> Unit = { result ->
            runDebugChecks(null, activity)
            onLifecycleCompleted(result)
        }

        HakiUtils.showFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            visitor,
            onDone = interceptor
        )
    }

    override fun lazyShow(
        activity: Activity,
        host: AppCompatDialog?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        val visitor = FullscreenVisitors.createDefault(
            fullscreenVisitor,
            DebugFullscreenCallback(
                this,
                activity
            )
        )
        val interceptor: (AdResult) -> Unit = { result ->
            runDebugChecks(null, activity)
            onLifecycleCompleted(result)
        }

        HakiUtils.lazyShowFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            visitor,
            onDone = interceptor
        )
    }

    override fun getView(context: Activity, listener: InlineListener?, adapter: InlineAdAdapter?): View {
        // A failure here, such as the null view check in AdMixin, happens outside runCatching and
        // reaches the caller.
        val v = super.getView(context, listener, adapter)
        runCatching {
            if (!HakiCore.initialized.get()) {
                Timber.d("Debug mode is disabled")
                // This Result is built and discarded. The return below exits getView itself,
                // because runCatching is inline, and hands back the view with no listener or
                // overlay.
                Result.failure<Unit>(
                    HakiException("Debug mode is disabled")
                )
                return v
            }

            // The attach listener is registered before the checks, so it is in place even if a
            // check fails later.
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
            if (HakiCore.initialized.get()) {
                Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
            }
            val exception = Exception(it)
            val bundle = Bundle()
            // The bundle is new and holds no entries, so the size test is false and only the
            // prefix is logged.
            val message = "runDebug " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            Timber.tag("HakiTracker").d(message)
            FirebaseCrashlytics.getInstance().log(message)
            exception.message
            Timber.tag("HakiTracker").e(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        return v
    }

    /**
     * Each type test is a separate if, not an else-if, so an ad matching several empty types
     * produces every matching toast. With a null view only toasts appear.
     */
    fun runDebugChecks(v: View?, activity: Activity) {
        kotlin.runCatching {
            if (!HakiCore.initialized.get()) {
                Timber.d("Debug mode is disabled")
                Result.failure<Unit>(
                    HakiException("Debug mode is disabled")
                )
                // Because runCatching is inline, this return leaves runDebugChecks entirely and
                // skips every type check.
                return
            }

            // EmptyAdapter gets an overlay but no toast. Its own runCatching logs with the
            // "reportIfFail" prefix, so a failure here is recorded and the later checks still run.
            if (ad is EmptyAdapter) {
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
                    Timber.tag("HakiTracker").d(message)
                    FirebaseCrashlytics.getInstance().log(message)
                    exception.message
                    Timber.tag("HakiTracker").e(exception)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }

            // The toast always shows for this type; the overlay appears only when a view was
            // passed in.
            if (ad is EmptyBannerAdapter) {
                showToast(activity, "Dev đã tắt Ad!")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - Dev turn off!",
                        it
                    )
                }

            }
            // Same pattern as above, with a different toast and overlay label.
            if (ad is EmptyRewardedAdapter) {
                showToast(activity, "haki_ads_activate đang tắt phiên bản này")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - Haki_ads_activate turn off!",
                        it
                    )
                }

            }
            // Same pattern again, labelled as a disabled placement.
            if (ad is EmptyInterstitialAdapter) {
                showToast(activity, "Placement disabled!")
                v?.let {
                    showDebugMessage(
                        activity,
                        "${placement.adType} - ${placement.id} - placement turn off!",
                        it
                    )
                }

            }
            //Step: HakiAdManager gives EmptyFullscreenDefaultAd for TIMEBASE, EmptyFullscreenStubAd
            // for TIMEBASE_STEP and EmptyFullscreenPlaceholderAd for INSTANT_STEP.
            if (ad is EmptyFullscreenDefaultAd) {
                // The empty fullscreen types get toasts only, even when a view is present.
                showToast(activity, "Timebase blocked!")
            }
            if (ad is EmptyFullscreenStubAd) {
                showToast(activity, "Timebase Step blocked!")
            }
            if (ad is EmptyFullscreenPlaceholderAd) {
                showToast(activity, "Instant Step blocked!")
            }
        }.onFailure {
            // Any uncaught failure from the checks above ends up here. Later checks in the same
            // call are skipped, but getView and show still continue.
            if (HakiCore.initialized.get()) {
                Toast.makeText(HakiCore.application, it.message, Toast.LENGTH_SHORT).show()
            }
            val exception = Exception(it)
            val bundle = Bundle()
            val message = "runDebug " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
            Timber.tag("HakiTracker").d(message)
            FirebaseCrashlytics.getInstance().log(message)
            exception.message
            Timber.tag("HakiTracker").e(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Only an InlineContainer receives the overlay; any other view is left untouched without
     * notice.
     */
    fun showDebugMessage(context: Context, message: String, v: View) {
        if (v is InlineContainer) {
            val textView = TextView(context).apply {
                // These padding values are raw pixels, not dp, so the overlay's spacing changes
                // with screen density.
                setPadding(16, 16, 16, 16)
                setBackgroundColor(Color.BLACK)
                setTextColor(Color.WHITE)
                text = message
                // Tapping the overlay shows the full placement.toString() as a toast.
                setOnClickListener {
                    showToast(context, placement.toString())
                }
            }
            v.addView(textView)
        }
    }
}
