/*
 * Boolean flag that marks a fullscreen ad as showing, mirrors each change into a StateFlow and
 * releases itself after HakiEntry.adLockTimeout. lock and unlock are synchronized and do nothing
 * when the state already matches.
 */
package dev.norletor.haki.ads.base

import android.app.Activity
import dev.norletor.haki.entry.HakiEntry
import java.util.concurrent.atomic.AtomicBoolean
import app.util2.isActivityAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class AdLock(val boolean: Boolean) : AtomicBoolean(boolean) {
    var countdown: Job? = null
    /**
     * Starts at the constructor value; collectors see each lock and unlock.
     */
    val flow = MutableStateFlow(boolean)

    val isAvailable get() = !get()
    val isShowing get() = get()

    @Synchronized
    fun lock() {
        // An early return here means a second lock does not restart the timeout.
        if (isShowing) return
        Timber.tag("AdLock").d("AdLock + locked!")
        set(true)
        flow.value = true
        countdown?.cancel(null)
        // Releases the lock automatically once the configured timeout has passed.
        countdown =
            CoroutineScope(Dispatchers.Default).launch {
                // delay takes milliseconds, so the timeout value is read as milliseconds.
                delay(HakiEntry.adLockTimeout.value.toLong())
                unlock()
            }
    }

    @Synchronized
    fun unlock() {
        if (isAvailable) return
        Timber.tag("AdLock").d("AdLock - unlock!")
        set(false)
        flow.value = false
        countdown?.cancel(null)
        countdown = null
    }

    /**
     * True only when the lock is free and the activity is still alive.
     */
    fun isAvailable(activity: Activity): Boolean = !get() && activity.isActivityAlive()
}
