package dev.norletor.controlcenter.framework.presentation.service.adapter

class NightModeToggle(
    private val callBackControl: ServiceAdapterMarker?,
    private val thisInitNightMode: ServiceHeaderAdapter?
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        // The captured references are never set, so using them fails at once
        throw NullPointerException()
    }
}
