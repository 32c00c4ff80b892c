package dev.norletor.haki.ads.fullscreen

import analytics.EventParams
import kotlin.time.Duration.Companion.nanoseconds

/** Logs how long the dismissed fullscreen ad was shown (elapsedNanos on the monotonic clock). */
internal class DismissDurationLogger(elapsedNanos: Long) : (EventParams) -> Unit {
    private val duration = elapsedNanos.nanoseconds

    override fun invoke(log: EventParams) {
        // Seconds are truncated. For example, 1.8 s logs 1 and 1800.
        log.bundle.putLong("ads_duration_sec", duration.inWholeSeconds)
        log.bundle.putLong("ads_duration", duration.inWholeMilliseconds)
    }
}
