package dev.norletor.controlcenter.util

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Debounce
 * @property afterCallback Function0<Unit>
 * @property debounceTime Long
 */
private class DebounceBlock(
    private val debounceTime: Long,
    private val afterCallback: () -> Unit
) {
    /**
     * Invoke
     */
    suspend operator fun invoke() {
        // The holder starts empty on each call, so the cancel in debounceAction has no earlier job
        // to reach.
        val debounceJob = Ref.ObjectRef<Job?>()
        debounceAction(debounceJob, debounceTime, afterCallback)
    }

    /**
     * Debounce Action
     * @param debounceJob Ref.ObjectRef<Job?>
     * @param debounceTime Long
     * @param afterCallback () -> Unit
     */
    private suspend fun debounceAction(
        debounceJob: Ref.ObjectRef<Job?>,
        debounceTime: Long,
        afterCallback: () -> Unit
    ) {
        // Cancel the pending job, then run the callback after the delay
        debounceJob.element?.cancel(null)
        // coroutineScope returns only after the launched job ends, so invoke suspends for
        // debounceTime and stores a finished Job.
        debounceJob.element = coroutineScope {
            launch {
                // delay is cancellable: cancelling the job during the wait skips afterCallback.
                delay(debounceTime)
                afterCallback.invoke()
            }
        }
    }
}
