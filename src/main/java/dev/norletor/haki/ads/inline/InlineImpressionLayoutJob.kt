package dev.norletor.haki.ads.inline

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Requests a layout of the ad's root view every 50 ms for 30 seconds.
 */
internal class InlineImpressionLayoutJob(private val view: View?) {
    /** Runs the job in the owner's lifecycle scope (ImpressionListener.onAttached). */
    fun launchIn(owner: LifecycleOwner): Job = owner.lifecycleScope.launch { invoke(this) }

    suspend operator fun invoke(scope: CoroutineScope) {
        // The loop never ends by itself. The 30 s timeout stops it after roughly 600 layout
        // requests.
        withTimeoutOrNull(30.seconds) {
            delay(50)
            while (true) {
                // A null view or rootView skips that tick but keeps looping.
                view?.rootView?.requestLayout()
                delay(50)
            }
        }
    }
}
