/*
 * Picks the first variant whose version contains HakiCore.version; returns null when variants is
 * null or empty, or when no variant matches.
 */
package dev.norletor.haki.entry

import dev.norletor.haki.HakiCore
import dev.norletor.haki.controller.dto.AdManagerActivate

/**
 * Mapper of [AdManagerActivate]
 */
internal class HakiAdsActivateMapper : (AdManagerActivate) -> AdManagerActivate? {
    override fun invoke(origin: AdManagerActivate): AdManagerActivate? {
        val version = HakiCore.version

        val final = origin.variants?.firstOrNull { v ->
            v.version?.contains(version) == true
        }

        return final
    }
}
