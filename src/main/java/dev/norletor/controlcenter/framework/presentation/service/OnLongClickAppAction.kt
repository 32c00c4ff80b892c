/*
 * Logs, then, when the stored app has type 3, 4 or 5, sets DEFAULT_VALUE, clears viewTappedTag's
 * tag and calls its onLongClick(null).
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.util.Log

private class OnLongClickAppAction(private val service: ControlService) : () -> Unit {
    override fun invoke() {
        Log.d("o123", "a")
        if(app?.isType() == 4 || app?.isType() == 3 || app?.isType() == 5) {
            DEFAULT_VALUE = true
            service.viewTappedTag?.tag = null
            service.viewTappedTag?.onLongClick(null)
        }
    }
}
