package dev.norletor.haki.tracking

import analytics.EventParams

/**
 * Event-parameter block that adds nothing (the name this type had in the code was taken by an
 * unrelated class).
 */
object HakiTrackerTrack1 : Function1<EventParams, Unit>{
    override fun invoke(p1: EventParams) {
    }
}
