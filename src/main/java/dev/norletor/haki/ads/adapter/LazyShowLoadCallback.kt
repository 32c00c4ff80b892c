/*
 * Handles an ad load result by cancelling the pending timeout and, unless the timeout has already
 * finished, posting handleShowResult late enough that a shown dialog stays up for 300 ms.
 */
package dev.norletor.haki.ads.adapter

import androidx.appcompat.app.AppCompatDialog
import android.app.Activity
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import util.once.TimeoutHandler

class LazyShowLoadCallback(
    private val timeoutHandler: TimeoutHandler,
    private val dialog: AppCompatDialog?,
    private val adapter: FullscreenAdapterBase,
    private val activity: Activity,
    private val listener: FullscreenVisitor,
) : (AdLoadResult) -> Unit {
    override fun invoke(result: AdLoadResult) {
        timeoutHandler.removeCallbacks(timeoutHandler.timeoutRunnable)
        val delayMs = if (dialog != null) 300L else 0L
        val action = {
            FullscreenAdapterBase.handleShowResult(adapter, result, activity, dialog, listener)
        }
        if (!timeoutHandler.done.value) {
            // Keep the waiting dialog visible for at least delayMs since it was started
            val elapsed = System.currentTimeMillis() - timeoutHandler.startedAt
            // With a dialog and 120 ms elapsed, the post waits 180 ms; after 500 ms the negative
            // remainder is clamped to 0, so it runs at once.
            timeoutHandler.postDelayed({ action() }, maxOf(0L, delayMs - elapsed))
        }
    }
}
