/*
 * Callback that always writes a debug log, then, only when given false, passes the service's
 * rAdapter to rv.setAdapter.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.util.Log

private class AddListenerLambda(private val service: ControlService) : (enable: Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        Log.d("zzz123", "addListener: ")
        if (!enable) {
            service.rv.setAdapter(service.rAdapter)
        }
    }
}
