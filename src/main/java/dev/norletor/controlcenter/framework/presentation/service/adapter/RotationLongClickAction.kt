/*
 * Wraps a given callback so that each call is forwarded to it unchanged.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

class RotationLongClickAction(
    private val onLongClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLongClick.invoke()
    }
}
