/*
 * Reloads an inline ad repeatedly: each round waits, asks the refresher's ad for a new view, and
 * on success places it in the shimmer container.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import dev.norletor.haki.ads.base.AdResultSuccess
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

internal class InlineRefreshLoop(
    private val refresher: InlineRefresher,
    private val context: Activity,
    private val listener: InlineListener?,
    private val adapter: InlineAdAdapter?,
    private val adContainer: InlineShimmerView
) {
    suspend fun run() {
        // The count is compared before incrementing, so limit 3 from a count of 0 gives three
        // rounds.
        while (refresher.refreshCount++ < refresher.refreshConfig!!.limit!!) {
            val delayMillis = refresher.refreshConfig!!.rate ?: refresher.lastRefreshMillis
            delay(delayMillis)
            // Suspends until the wrapped callback reports a result, so the next delay starts only
            // after this load ends.
            suspendCoroutine { continuation ->
                val wrapped = CallbackDelegateImpl(adapter)
                wrapped.lifecycleCallback = { result ->
                    if (result is AdResultSuccess) {
                        val view = result.createView(context)
                        adContainer.attachView(view)
                    }
                    continuation.resume(Unit)
                }
                refresher.ad.getView(
                    context,
                    listener,
                    wrapped
                )
            }
        }
    }
}
