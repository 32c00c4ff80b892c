/*
 * Flips the media button of a passed-in VerticalGroup each time this object is called as a () ->
 * Unit action.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.VerticalGroup

class MediaToggleAction(
    private val verticalGroup: VerticalGroup,
    private val thisInitMedia: ServiceHeaderAdapter?,
    private val callBackControl: ServiceAdapterMarker?,
) : () -> Unit {
    override fun invoke() {
        // Negation happens before the branch, so the check below sees the new state: a button that
        // was off is now on and takes the first branch.
        verticalGroup.mediaButton.isOn = !verticalGroup.mediaButton.isOn
        // After the state flip the captured, never-set references are used, which fails
        if (verticalGroup.mediaButton.isOn) {
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }
    }
}
