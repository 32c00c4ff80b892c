/*
 * Loads an inline ad into a placeholder container, on a coroutine tied to that container's view
 * scope. getView first starts a child coroutine that hides or shows the container as the
 * fullscreen ad lock changes. It then suspends until the ad's load callbacks answer, or until a
 * timeout from HakiEntry runs out. On success it creates the ad view, hands it to the adapter,
 * attaches it and reports completion. On failure or timeout it only reports a failed completion.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.base.AdResultFailure
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdResultSuccess
import dev.norletor.haki.ads.fullscreen.FullscreenState
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.ads.inline.InlineShimmerView
import dev.norletor.haki.entry.HakiEntry
import extensions.add
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import lifecycle.ViewScopes
import timber.log.Timber
import kotlin.coroutines.resume

/** Starts getView in the scope of the placeholder view (InlineAdapterBase.getView). */
fun launchGetView(
    inlineAd: InlineAdapterBase,
    adContainer: InlineShimmerView,
    context: Activity,
    adapter: InlineAdAdapter?,
    listener: InlineListener?
): Job = ViewScopes.scopeOf(adContainer).launch {
    getView(inlineAd, adContainer, context, adapter, listener)
}

suspend fun CoroutineScope.getView(
    inlineAd: InlineAdapterBase,
    adContainer: InlineShimmerView,
    context: Activity,
    adapter: InlineAdAdapter?,
    listener: InlineListener?
) {
    // Hide the inline container while a fullscreen ad holds the lock
    launch {
        // This child collects until the receiver scope is cancelled, so the Job from launchGetView
        // stays active after the ad is attached.
        FullscreenState.adLock.flow.collectLatest {
            if (it) {
                adContainer.visibility = View.INVISIBLE
            } else {
                adContainer.visibility = View.VISIBLE
            }
        }
    }
    // withTimeoutOrNull takes milliseconds, so a value of 5000 gives up after five seconds and
    // yields null.
    val timeOut = HakiEntry.inlineTimeout.value.toLong()

    var result = withTimeoutOrNull(timeOut) {
        // Only the first callback to fire delivers a result; a later one finds the continuation
        // no longer active.
        suspendCancellableCoroutine<AdResult> { continuation ->
            inlineAd.load(
                context,
                listener.add {
                    errorCallback = { error ->
                        Timber.d("ads_failed: $error")
                        if (continuation.isActive) continuation.resume(AdResultFailure(error))
                    }
                    attachCallback = { activity, view ->
                        if (continuation.isActive) continuation.resume(AdResultSuccess(view))
                    }
                },
                adapter
            )
        }
    }
    // This covers both a timeout (null) and an AdResultFailure from errorCallback.
    if (result !is AdResultSuccess) {
        adapter?.onLifecycleCompleted(AdResultFailure(adContainer))
        return
    }
    adContainer.background = null
    val view = result.createView(context)
    // The adapter sees onCreated, then onBinding, before the view is attached to the container.
    adapter?.onCreated(view)
    adapter?.onBinding(adContainer, view)
    adContainer.attachView(view)
    adapter?.onLifecycleCompleted(AdResultSuccess(adContainer, inlineAd))

}
