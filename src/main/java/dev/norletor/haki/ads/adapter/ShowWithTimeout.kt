package dev.norletor.haki.ads.adapter

import android.app.Activity
import androidx.appcompat.app.k_2
import app.util4.GuardUtils
import dev.norletor.haki.ads.base.AdError2
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.base.AdResultSuccess
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.entry.HakiEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun showWithTimeout(
    adapter: FullscreenAdapterBase,
    timeout: Long?,
    activity: Activity,
    dialog: k_2?,
    listener: FullscreenVisitor,
    onLifecycleCompleted: (AdResult) -> Unit,
) = coroutineScope {
    // Runs alongside the preload wait so the dialog stays up at least 300 ms.
    val loadingJob = async {
        if (dialog != null) {
            GuardUtils.showSafely(dialog)
            delay(300)
        }
    }
    // A null timeout falls back to the shared default.
    val delay = timeout ?: HakiEntry.defaults.timeout.value

    // Null when the timeout elapses or no preload was pending.
    val loadedAd = withTimeoutOrNull(delay) {
        // Take the pending preload and clear it so it is used only once
        val preloaded = adapter.preloaded
        val pending = preloaded.value
        preloaded.value = null
        pending?.await()
    }
    // Dismissing only after this keeps the dialog's minimum display time.
    loadingJob.await()
    if (dialog != null) GuardUtils.dismissSafely(dialog)

    // Clearing showJob when the ad lifecycle ends lets a later show start.
    val lifecycleCallback = { res: AdResult ->
        onLifecycleCompleted(res)
        adapter.showJob = null
    }

    val callback = FullscreenVisitors.create(listener) {
        onErrorListener = { lifecycleCallback(AdError2(it)) }
        onDismissedListener = { lifecycleCallback(AdResultSuccess()) }
        onShowFailedListener = { lifecycleCallback(AdError2(it)) }
    }
    adapter.handleShowResult(loadedAd, activity, dialog, callback)
}
