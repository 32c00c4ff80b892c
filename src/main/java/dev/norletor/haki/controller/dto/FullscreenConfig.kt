/*
 * Nullable fullscreen ad settings, with a list of per-ad-type variants of the same shape.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.ShowMode

@Keep
data class FullscreenConfig(
    val adType: AdType? = null,
    val network: Network? = null,
    var timeout: Long? = null,
    var timebase: Long? = null,
    var showMode: ShowMode? = null,
    var preload: Boolean? = null,
    var step: Int? = null,
    val variants: List<FullscreenConfig>? = null
) {
    /**
     * Returns the first variant whose adType equals type, or null if variants is null or none
     * match.
     */
    fun configBy(type: AdType?) = this.variants?.find { it.adType == type }
}
