package dev.norletor.haki.tracking

import appcontrol.AppControlCacheImpl

/**
 * Callback that takes the cache and does nothing with it.
 */
object HakiTrackerInfo1 : Function1<AppControlCacheImpl, Unit>{
    override fun invoke(p1: AppControlCacheImpl) {
    }
}
