/*
 * Flips the plane-mode button of a passed-in VerticalGroup whenever this object is called as a
 * no-argument function, so it can be handed to anything expecting a () -> Unit action.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.VerticalGroup

class AirPlaneToggleAction(
    private val verticalGroup: VerticalGroup,
    private val thisInitAirPlain: ServiceHeaderAdapter?,
    private val callBackControl: ServiceAdapterMarker?
) : () -> Unit {
    override fun invoke() {
        // After the state flip the captured, never-set references are used, which fails
        if (verticalGroup.planeModeButton.isOn) {
            verticalGroup.planeModeButton.isOn = false
            throw NullPointerException()
        } else {
            verticalGroup.planeModeButton.isOn = true
            throw NullPointerException()
        }
    }
}
