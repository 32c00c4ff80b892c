/*
 * When the ad container is attached to a window, shows a balloon above it with the interceptor's
 * placement id, the inline ad's network and type, and its unit id. The balloon comes from
 * HakiDebugger's ballonBuilder on the given activity. Errors in building or showing it are caught
 * by runCatching and reported, and runDebug wraps the whole step. Detaching does nothing.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import dev.norletor.haki.HakiCore
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.exception.HakiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class DebugInlineAttachListener(
    private val activity: Activity, private val interceptor: DebugMixin, private val adContainer: View
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        HakiDebugger.instance.run {
            with(interceptor) {
                // The interceptor's ad must be an InlineAd: this cast runs before runDebug, so a
                // mismatch is thrown out of this callback.
                val inlineAd = ad as InlineAd
                runDebug {
                    // A null preference counts as enabled; only an explicit false suppresses the
                    // balloon.
                    if (popupInlinePref != false) {
                        runCatching {
                            val builder = ballonBuilder(
                                activity,
                                """
                ${placement.id}
                ${inlineAd.network()} - ${inlineAd.type()}
                ${inlineAd.unitId()}
                """.trimIndent()
                            )
                            // showAlignTop places the balloon above the container that triggered
                            // the attach.
                            builder.build().showAlignTop(adContainer)
                        }.onFailure { reportFailure("reportIfFail", it) }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}

// Runs the block only in debug mode; failures are reported instead of thrown.
private fun runDebug(block: () -> Unit) {
    try {
        if (HakiCore.initialized.get()) {
            block()
        } else {
            Timber.d("Debug mode is disabled")
            Result.failure<Unit>(HakiException("Debug mode is disabled"))
        }
    } catch (e: Throwable) {
        reportFailure("runDebug", e)
    }
}

private fun reportFailure(action: String, error: Throwable) {
    if (HakiCore.initialized.get()) {
        Toast.makeText(HakiCore.application, error.message, Toast.LENGTH_SHORT).show()
    }
    val exception = Exception(error)
    val bundle = Bundle()
    // With the always-empty bundle, the message is only the action name followed by a space.
    val message = "$action " + if (bundle.size() > 0) HakiCore.gson.toJson(bundle) else ""
    Timber.tag("HakiTracker").d(message)
    FirebaseCrashlytics.getInstance().log(message)
    Timber.tag("HakiTracker").e(exception)
    FirebaseCrashlytics.getInstance().recordException(exception)
}
