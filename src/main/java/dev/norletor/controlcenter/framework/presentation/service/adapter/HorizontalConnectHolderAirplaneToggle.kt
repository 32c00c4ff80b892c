/*
 * Flips the airplane-mode button state on the given HorizontalConnect, so on becomes off and off
 * becomes on. The new value is written before either branch throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.HorizontalConnect

fun HorizontalConnectHolder.initAirPlain(
    horizontalConnect: HorizontalConnect,
    callBackControlLandscape: ServiceAdapterMarker?
) {
    if (horizontalConnect.planeModeButton.isOn) {
        horizontalConnect.planeModeButton.isOn = false
        throw NullPointerException()
    } else {
        horizontalConnect.planeModeButton.isOn = true
        throw NullPointerException()
    }
}
