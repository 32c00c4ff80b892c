package dev.norletor.controlcenter.framework.presentation.service.adapter

class MediaAction(
    private val callBackControl: ServiceAdapterMarker?
) : () -> Unit {
    override fun invoke() {
        // The captured callback is never set, so using it fails at once
        throw NullPointerException()
    }
}
