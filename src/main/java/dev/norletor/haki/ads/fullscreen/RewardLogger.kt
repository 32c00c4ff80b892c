/*
 * Adds the earned reward as JSON under ads_rewarded_earned; a null reward adds nothing.
 */
package dev.norletor.haki.ads.fullscreen

import analytics.EventParams

internal class RewardLogger(private val reward: Any?) : (EventParams) -> Unit {
    override fun invoke(log: EventParams) {
        reward?.let { log.putJson("ads_rewarded_earned", it) }
    }
}
