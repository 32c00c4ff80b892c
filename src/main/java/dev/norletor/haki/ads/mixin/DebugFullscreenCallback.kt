/*
 * Reacts to full-screen ad events for debugging. A successful load records the ad's source, and
 * load or show failures pop a toast. On show, the recorded source, or the ad's network when none
 * was recorded, goes to HakiDebugger with the interceptor's placement and ad. Each reaction goes
 * through runDebug, which runs it only once HakiCore is initialized and turns any throwable into a
 * toast plus Timber and Crashlytics reports. Dismiss, reward, click and impression events are
 * ignored.
 */
package dev.norletor.haki.ads.mixin

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.util2.showToast
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.base.LoadedAd
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.exception.HakiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class DebugFullscreenCallback(
    private val interceptor: DebugMixin,
    private val context: Context,
) : FullscreenVisitor {

    /**
     * Holds the adSource of the last LoadedAd and is never cleared, so a later load that is not a
     * LoadedAd leaves the old value for onShown.
     */
    private var lastResultId: String? = null

    override fun onDismissed() {

    }

    override fun onLoaded(result: AdLoadResult) {
        runDebug {
            if (result is LoadedAd) {
                lastResultId = result.adSource
            }
        }
    }

    override fun onLoadFailed(error: Any) {
        runDebug {
            showToast(context, "Load Failed! $error")
        }
    }

    override fun onRewarded(reward: Any?) {

    }

    override fun onShowFailed(error: Any) {
        runDebug {
            showToast(context, "Show Failed! $error")
        }
    }

    override fun onShown() {
        with(interceptor) {
            runDebug {
                // The cast to FullscreenAd throws if the interceptor's ad is another kind;
                // runDebug catches and reports it.
                HakiDebugger.instance.showFullscreenAd(
                    placement = placement,
                    fullscreenAd = ad as FullscreenAd,
                    networkSource = lastResultId ?: ad.network().toString(),
                )
            }
        }
    }

    override fun onClicked() {

    }

    override fun onImpression() {

    }
}

// Runs the block only in debug mode; failures are reported instead of thrown.
private fun runDebug(block: () -> Unit) {
    try {
        if (HakiCore.initialized.get()) {
            block()
        } else {
            Timber.d("Debug mode is disabled")
            // This Result is built and discarded, so the disabled case only logs and returns
            // normally.
            Result.failure<Unit>(HakiException("Debug mode is disabled"))
        }
    } catch (e: Throwable) {
        reportFailure("runDebug", e)
    }
}

private fun reportFailure(action: String, error: Throwable) {
    if (HakiCore.initialized.get()) {
        // The toast needs initialization, but logging and Crashlytics reporting happen either way.
        Toast.makeText(HakiCore.application, error.message, Toast.LENGTH_SHORT).show()
    }
    val exception = Exception(error)
    val bundle = Bundle()
    // The bundle is always new and empty, so the message is just the action name and a space.
    val message = "$action " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
    Timber.tag("HakiTracker").d(message)
    FirebaseCrashlytics.getInstance().log(message)
    Timber.tag("HakiTracker").e(exception)
    FirebaseCrashlytics.getInstance().recordException(exception)
}
