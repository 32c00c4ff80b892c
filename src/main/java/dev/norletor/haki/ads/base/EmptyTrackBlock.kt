/*
 * Track block that leaves the event parameters unchanged.
 */
package dev.norletor.haki.ads.base

import analytics.EventParams

internal object EmptyTrackBlock : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
    }
}
