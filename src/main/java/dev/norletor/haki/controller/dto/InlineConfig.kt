/*
 * Nullable inline ad settings, including collapsible position, refresh and theme, with per-ad-type
 * variants of the same shape.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.inline.BannerCollapsible

@Keep
data class InlineConfig(
    val adType: AdType? = null,
    val network: Network? = null,
    var timeout: Long? = null,
    var collapsible: BannerCollapsible.Position? = null,
    var refresh: InlineRefreshDTO? = null,
    var theme: InlineThemeDTO? = null,
    val variants: List<InlineConfig>? = null
) {
    /**
     * Returns the first variant whose adType equals type, or null; a null type matches the first
     * variant without an adType.
     */
    fun configBy(type: AdType?) = this.variants?.find { it.adType == type }
}
