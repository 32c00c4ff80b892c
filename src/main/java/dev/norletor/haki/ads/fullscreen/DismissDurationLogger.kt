package dev.norletor.haki.ads.fullscreen

import kotlin.time.Duration
import o7.EventBuilder

/** Logs how long the dismissed fullscreen ad was shown. */
internal class DismissDurationLogger(private val duration: Duration) : (EventBuilder) -> Unit {
    override fun invoke(log: EventBuilder) {
        // Seconds are truncated. For example, 1.8 s logs 1 and 1800.
        log.bundle.putLong("ads_duration_sec", duration.inWholeSeconds)
        log.bundle.putLong("ads_duration", duration.inWholeMilliseconds)
    }
}
