package dev.norletor.haki.entry

import dev.norletor.haki.HakiCore
import dev.norletor.haki.controller.dto.AdManagerConfig

/**
 * Mapper of [AdManagerConfig]
 */
internal class HakiAdsConfigMapper : (AdManagerConfig) -> (AdManagerConfig) {
    /**
     * Writes the mediation and timing settings into global state. Missing fields keep their
     * previous values, and origin is returned unchanged.
     */
    override fun invoke(origin: AdManagerConfig): AdManagerConfig {
        HakiCore.network = origin.mediation

        origin.fullscreen?.timeout?.let {
            AppConfig.fullscreenTimeout.set(it.toLong())
        }

        origin.fullscreen?.timebase?.let {
            AppConfig.fullscreenTimebase.set(it.toLong())
        }

        origin.inline?.timeout?.let {
            AppConfig.inlineTimeout.set(it.toLong())
        }

        return origin
    }
}
