/*
 * Mutable on/off state with a name and a Float value defaulting to 1.0.
 */
package dev.norletor.controlcenter.business.domain.control

data class StatusButton(
        var isOn: Boolean = false,
        var name: String = "",
        var value: Float = 1.0f
)
