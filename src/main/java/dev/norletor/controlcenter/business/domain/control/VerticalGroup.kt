/*
 * Groups nine mutable StatusButton slots, each defaulting to its own new StatusButton, so a group
 * can be built empty and have single buttons replaced later.
 */
package dev.norletor.controlcenter.business.domain.control

/**
 * As a data class, equals, hashCode and copy cover all nine buttons, and copy is shallow, so a
 * copy shares the same StatusButton objects.
 */
data class VerticalGroup(
    var planeModeButton: StatusButton = StatusButton(),
    var wifiButton: StatusButton = StatusButton(),
    var bluetoothButton: StatusButton = StatusButton(),
    var mediaButton: StatusButton = StatusButton(),
    var lockScreenButton: StatusButton = StatusButton(),
    var nightModeButton: StatusButton = StatusButton(),
    var screenMirroringButton: StatusButton = StatusButton(),
    var brightnessButton: StatusButton = StatusButton(),
    var volumeButton: StatusButton = StatusButton()
)
