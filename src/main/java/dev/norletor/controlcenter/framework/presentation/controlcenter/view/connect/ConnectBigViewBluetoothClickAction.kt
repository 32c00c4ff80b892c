/*
 * Forwards a click on the big connect view's Bluetooth control to the owner's ConnectivityToggle,
 * and is ignored while no listener is attached.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ConnectivityToggle

internal class ConnectBigViewBluetoothClickAction(private val owner: ConnectBigView) : Action {
    override fun invoke() { performClick() }
    fun performClick() { (owner.clickResult as ConnectivityToggle?)?.toggleBluetooth() }
}
