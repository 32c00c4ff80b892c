/*
 * Applies a config's mediation network and its fullscreen and inline timing values to shared
 * HakiCore and HakiEntry state, then returns the config unchanged. Null timing fields leave the
 * existing values untouched.
 */
package dev.norletor.haki.entry

import dev.norletor.haki.HakiCore
import dev.norletor.haki.controller.dto.AdManagerConfig

/**
 * Mapper of [AdManagerConfig]
 */
internal class HakiAdsConfigMapper : (AdManagerConfig) -> (AdManagerConfig) {
    override fun invoke(origin: AdManagerConfig): AdManagerConfig {
        HakiCore.network = origin.mediation

        origin.fullscreen?.timeout?.let {
            HakiEntry.fullscreenTimeout.value = it.toLong()
        }

        origin.fullscreen?.timebase?.let {
            HakiEntry.fullscreenTimebase.value = it.toLong()
        }

        origin.inline?.timeout?.let {
            HakiEntry.inlineTimeout.value = it.toLong()
        }

        return origin
    }
}
