/*
 * Holds one placement's settings and converts them to a Placement, pairing enable with true and
 * adType with AdType.UNDEFINED in FlexibleData.
 */
package dev.norletor.haki.controller.dto

import androidx.annotation.Keep
import dev.norletor.haki.ads.base.AdType
import dev.norletor.haki.ads.base.Network
import dev.norletor.haki.ads.base.UnitId
import dev.norletor.haki.controller.placement.FlexibleData
import dev.norletor.haki.controller.placement.Placement

@Keep
data class PlacementConfig(
    val id: String,
    val adType: AdType,
    var enable: Boolean? = null,
    var network: Network? = null,
    var adUnits: Set<UnitId>? = null,
    var inline: InlineConfig? = null,
    var fullscreen: FullscreenConfig? = null
) {
    /**
     * An empty set comes back as null, the same as a missing one.
     */
    fun adUnits() = if (adUnits.isNullOrEmpty()) null else adUnits

    fun adType() = adType

    fun toPlacement() =
        Placement(id, FlexibleData<Boolean>(true, enable)).apply {
            // The qualified this picks the config's adType, since inside apply a plain adType
            // means the Placement's.
            this.adType = FlexibleData(AdType.UNDEFINED, this@PlacementConfig.adType)
        }

}
