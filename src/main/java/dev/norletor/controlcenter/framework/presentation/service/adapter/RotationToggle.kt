package dev.norletor.controlcenter.framework.presentation.service.adapter

class RotationToggle(
    private val callBackControl: ServiceAdapterMarker?
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // The captured callback is never set, so using it fails at once
        throw NullPointerException()
    }
}
