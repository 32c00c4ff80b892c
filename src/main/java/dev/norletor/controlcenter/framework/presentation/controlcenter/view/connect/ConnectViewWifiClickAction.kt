/*
 * Forwards a click on the connect view's Wi-Fi control to the owner's ConnectivityToggle, which
 * invoke reaches through performClick.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ConnectivityToggle

internal class ConnectViewWifiClickAction(private val owner: ConnectView) : Action {
    override fun invoke() { performClick() }
    /**
     * clickResult must be set before a click arrives, because a null value throws here.
     */
    fun performClick() { (owner.clickResult!! as ConnectivityToggle).toggleWifi() }
}
