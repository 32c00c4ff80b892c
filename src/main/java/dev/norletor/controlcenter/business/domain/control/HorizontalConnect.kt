/*
 * Groups five mutable StatusButton fields, each defaulting to its own new instance that is off
 * with value 1.0.
 */
package dev.norletor.controlcenter.business.domain.control

data class HorizontalConnect(
        var planeModeButton: StatusButton = StatusButton(),
        var wifiButton: StatusButton = StatusButton(),
        var bluetoothButton: StatusButton = StatusButton(),
        var lockScreenButton: StatusButton = StatusButton(),
        var nightModeButton: StatusButton = StatusButton(),
)
