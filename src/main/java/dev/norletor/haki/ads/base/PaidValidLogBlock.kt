package dev.norletor.haki.ads.base

import analytics.EventParams
import com.google.android.material.internal.j_2

/**
 * Adds paidObject to the event params under ads_paid_valid_object.
 */
internal class PaidValidLogBlock(val paidObject: Any?) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        j_2.D(params, "ads_paid_valid_object", paidObject)
    }
}
