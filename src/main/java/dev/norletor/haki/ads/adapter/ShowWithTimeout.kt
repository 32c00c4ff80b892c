/*
 * Shows a fullscreen ad by waiting, up to a timeout, for the adapter's pending preload while an
 * optional waiting dialog stays up, then passes the outcome to
 * FullscreenAdapterBase.handleShowResult. launchShowWithTimeout runs this on the main dispatcher
 * and returns its Job. The listener is wrapped so that error, dismiss and show-failure events each
 * report an AdResult through onLifecycleCompleted and clear adapter.showJob.
 */
package dev.norletor.haki.ads.adapter

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.util4.GuardUtils.Companion.dismissSafely
import app.util4.GuardUtils.Companion.showSafely
import ad.Action
import dev.norletor.haki.ads.base.AdResultFailure
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.base.AdResultSuccess
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.entry.HakiEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Starts showWithTimeout on the main thread (FullscreenAdapterBase.show). */
fun launchShowWithTimeout(
    adapter: FullscreenAdapterBase,
    timeout: Long?,
    activity: Activity,
    dialog: AppCompatDialog?,
    listener: FullscreenVisitor?,
    onLifecycleCompleted: (AdResult) -> Unit,
): Job = CoroutineScope(Dispatchers.Main).launch {
    showWithTimeout(adapter, timeout, activity, dialog, listener, onLifecycleCompleted)
}

internal suspend fun showWithTimeout(
    adapter: FullscreenAdapterBase,
    timeout: Long?,
    activity: Activity,
    dialog: AppCompatDialog?,
    listener: FullscreenVisitor?,
    onLifecycleCompleted: (AdResult) -> Unit,
) = coroutineScope {
    // Runs alongside the wait below, so the dialog's 300 ms minimum overlaps the load instead of
    // adding to it.
    val loadingJob = async {
        if (dialog != null) {
            dialog.showSafely()
            delay(300)
        }
    }
    // An explicit timeout wins, and otherwise the global fullscreen timeout is used.
    val delay = timeout ?: HakiEntry.fullscreenTimeout.value

    // Null here means either that no preload was pending or that the wait outlasted the timeout;
    // in both cases the preload slot has already been cleared.
    val loadedAd = withTimeoutOrNull(delay) {
        // Take the pending preload and clear it so it is used only once
        val preloaded = adapter.preloaded
        @Suppress("UNCHECKED_CAST")
        val pending = preloaded.value as Deferred<AdLoadResult>?
        preloaded.value = null
        pending?.await()
    }
    // If the preload is ready after 50 ms, this still holds the dialog open until about 300 ms.
    loadingJob.await()
    dialog?.dismissSafely()

    // Clearing showJob marks the show as finished once any terminal event arrives.
    val lifecycleCallback = { res: AdResult ->
        onLifecycleCompleted(res)
        adapter.showJob = null
    }

    // The error and show-failure events carry their error into AdResultFailure, while a dismissal
    // counts as AdResultSuccess.
    val callback = FullscreenVisitors.create(listener, arrayOf()) {
        it.onErrorListener = { error -> lifecycleCallback(AdResultFailure(error)) }
        it.onDismissedListener = Action { lifecycleCallback(AdResultSuccess()) }
        it.onShowFailedListener = { error -> lifecycleCallback(AdResultFailure(error)) }
    }
    FullscreenAdapterBase.handleShowResult(adapter, loadedAd, activity, dialog, callback)
}
