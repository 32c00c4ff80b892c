/*
 * Flips the Bluetooth button of a passed-in VerticalGroup each time this object is called as a
 * no-argument function, so it fits any slot that takes a () -> Unit action.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.VerticalGroup

class BluetoothToggleAction(
    private val verticalGroup: VerticalGroup,
    private val thisInitBluetooth: ServiceHeaderAdapter?,
    private val callBackControl: ServiceAdapterMarker?
) : () -> Unit {
    override fun invoke() {
        // After the state flip the captured, never-set references are used, which fails
        if (verticalGroup.bluetoothButton.isOn) {
            verticalGroup.bluetoothButton.isOn = false
            throw NullPointerException()
        } else {
            verticalGroup.bluetoothButton.isOn = true
            throw NullPointerException()
        }
    }
}
