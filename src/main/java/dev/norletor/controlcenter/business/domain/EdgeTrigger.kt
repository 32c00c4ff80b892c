/*
 * Mutable data class for an edge trigger's sensitivity, placement, size and look, plus Int codes
 * for three sensitivity levels and four sides.
 */
package dev.norletor.controlcenter.business.domain

import androidx.annotation.Keep

@Keep
data class EdgeTrigger(
    var sensitivity: Int,
    var position: Int,
    var size: Float,
    var thickness: Float,
    var color: Int,
    var positionColor: Float,
    var opacity: Float
) {
    companion object {
        const val LOW_SENSITIVITY = 0
        const val MEDIUM_SENSITIVITY = 1
        const val HIGH_SENSITIVITY = 2

        const val RIGHT_POSITION = 0
        const val LEFT_POSITION = 1
        const val BOTTOM_POSITION = 2
        const val TOP_POSITION = 3
    }
}
