/*
 * Flips the Wi-Fi button of a passed-in VerticalGroup each time this object is invoked as a
 * no-argument function.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.VerticalGroup

class WifiToggleAction(
    private val verticalGroup: VerticalGroup,
    private val thisInitWifi: ServiceHeaderAdapter?,
    private val callBackControl: ServiceAdapterMarker?
) : () -> Unit {
    override fun invoke() {
        // After the state flip the captured, never-set references are used, which fails
        if (verticalGroup.wifiButton.isOn) {
            verticalGroup.wifiButton.isOn = false
            throw NullPointerException()
        } else {
            verticalGroup.wifiButton.isOn = true
            throw NullPointerException()
        }
    }
}
