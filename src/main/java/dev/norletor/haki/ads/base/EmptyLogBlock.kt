/*
 * Log block that adds no parameters to the event.
 */
package dev.norletor.haki.ads.base

import analytics.EventParams

internal object EmptyLogBlock : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
    }
}
