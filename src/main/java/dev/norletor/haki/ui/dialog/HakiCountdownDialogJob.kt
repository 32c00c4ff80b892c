/*
 * Counts down once per second on the main thread in the dialog's lifecycle scope, writing each
 * remaining value to timeLeft, then calls onConfirm and dismisses at zero.
 */
package dev.norletor.haki.ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs the countdown on the main thread for as long as the dialog lives. */
fun HakiCountdownDialog.launchCountdown(): Job = lifecycleScope.launch(Dispatchers.Main) { countdownJob() }

suspend fun HakiCountdownDialog.countdownJob() {
    // From 5, the label reads 4 after one second and 0 after five, when confirm fires.
    var time = 5
    if (time <= 0) {
        onConfirm.invoke()
        dismiss()
        return
    }
    delay(1000L)
    while (true) {
        time--
        binding.timeLeft.text = time.toString()
        if (time <= 0) {
            onConfirm.invoke()
            dismiss()
            return
        }
        delay(1000L)
    }
}
