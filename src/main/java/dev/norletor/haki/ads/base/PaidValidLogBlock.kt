/*
 * Adds the paid object to event parameters as JSON; null is also accepted.
 */
package dev.norletor.haki.ads.base

import analytics.EventParams

internal class PaidValidLogBlock(val paidObject: Any?) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.putJson("ads_paid_valid_object", paidObject)
    }
}
