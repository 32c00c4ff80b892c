package dev.norletor.haki.ui.dialog

import kotlinx.coroutines.delay

/**
 * Counts from 5 to 0 at one step per second, then confirms and dismisses.
 */
suspend fun HakiCountdownDialog.countdownJob() {
    var time = 5
    if (time <= 0) {
        onConfirm()
        dismiss()
        return
    }
    delay(1000L)
    while (true) {
        time--
        binding.countdownText.text = time.toString()
        if (time <= 0) {
            onConfirm()
            dismiss()
            return
        }
        delay(1000L)
    }
}
