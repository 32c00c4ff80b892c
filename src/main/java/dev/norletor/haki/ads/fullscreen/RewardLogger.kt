package dev.norletor.haki.ads.fullscreen

import o7.EventBuilder

internal class RewardLogger(private val reward: Any?) : (EventBuilder) -> Unit {
    override fun invoke(log: EventBuilder) {
        // A null reward adds no field to the event.
        reward?.let { com.google.android.material.internal.j_2.D(log, "ads_rewarded_earned", it) }
    }
}
