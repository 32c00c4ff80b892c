/*
 * Mutable data class holding button radius, text size and color, and background settings, plus
 * three Int background-type codes.
 */
package dev.norletor.controlcenter.business.domain

data class Display(
    var radiusButton: Int,
    var textSize: Int,
    var textColor: Int,
    var urlBackground: String,
    var colorBackground: Int,
    var blurBackground: Int,
    var typeBackground: Int,
) {
    companion object {
        const val DEFAULT = 0
        const val IMAGE = 1
        const val COLOR = 2
    }
}
