/*
 * Turns a click on the big connect view's mobile data control into a service request, and does
 * nothing while the view has no click listener attached.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ConnectivityToggle

internal class ConnectBigViewMobileDataClickAction(private val owner: ConnectBigView) : Action {
    override fun invoke() { performClick() }
    fun performClick() {
        val listener = owner.clickResult
        if (listener != null) {
            val service = (listener as ConnectivityToggle).service
            // The request code is stored on the service before dispatch is called.
            service.requestType = 2
            service.requestDispatcher.dispatch()
        }
    }
}
