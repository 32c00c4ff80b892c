/*
 * Holds two mutable StatusButton fields, each defaulting to its own new instance.
 */
package dev.norletor.controlcenter.business.domain.control

data class HorizontalMedia(
        var mediaButton: StatusButton = StatusButton(),
        var screenMirroringButton: StatusButton = StatusButton(),
)
