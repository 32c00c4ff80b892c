package util.once

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Main-thread handler for one timeout: posting timeoutRunnable after delayMillis marks the handler
 * done and runs onTimeout, unless the runnable is removed first.
 */
class TimeoutHandler(
    @JvmField val delayMillis: Long,
    private val onTimeout: () -> Unit,
) : Handler(Looper.getMainLooper()) {
    /** True once the timeout has fired; a result arriving after that is dropped. */
    val done = MutableStateFlow(false)

    /** When the timer was armed (System.currentTimeMillis()). */
    @JvmField
    var startedAt = 0L

    @JvmField
    val timeoutRunnable = Runnable {
        done.value = true
        onTimeout()
    }
}
