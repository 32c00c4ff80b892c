package dev.norletor.haki.ads.fullscreen

import o7.EventBuilder

internal class ShowFailedLogger(private val error: Any) : (EventBuilder) -> Unit {
    override fun invoke(log: EventBuilder) {
        // The error is recorded twice, as text and under a JSON key.
        log.put("ads_show_failed_error", error.toString())
        com.google.android.material.internal.j_2.D(log, "ads_show_failed_error_json", error)
    }
}
