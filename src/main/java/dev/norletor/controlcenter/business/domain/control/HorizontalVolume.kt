/*
 * Pairs two mutable StatusButton fields, each starting off with value 1.0.
 */
package dev.norletor.controlcenter.business.domain.control

data class HorizontalVolume(
        var brightnessButton: StatusButton = StatusButton(),
        var volumeButton: StatusButton = StatusButton(),
)
