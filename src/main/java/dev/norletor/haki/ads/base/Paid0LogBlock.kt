/*
 * Adds the paid object to event parameters as JSON; null is accepted.
 */
package dev.norletor.haki.ads.base

import analytics.EventParams

internal class Paid0LogBlock(val paidObject: Any?) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.putJson("ads_paid_0_object", paidObject)
    }
}
