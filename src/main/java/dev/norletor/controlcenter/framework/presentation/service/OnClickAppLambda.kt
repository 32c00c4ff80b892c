/*
 * Handles a tapped app tile: types 3, 4 and 5 go to service.onClickAppItem, whose result is stored
 * in DEFAULT_VALUE; any other type is ignored.
 */
package dev.norletor.controlcenter.framework.presentation.service

import dev.norletor.controlcenter.business.domain.AppControl

private class OnClickAppLambda(private val service: ControlService) : (it: AppControl) -> Unit {
    override fun invoke(it: AppControl) {
        // App tile types
        if (it.isType() == 4 || it.isType() == 3 || it.isType() == 5) {
            // Only type 3 is stored in app, which OnLongClickAppAction checks later.
            if (it.isType() == 3) {
                app = it
            }
            DEFAULT_VALUE = service.onClickAppItem(
                it,
                service.rv,
                service.rAdapter,
                service.context,
                service.viewTappedTag
            )
            return
        }
    }
}
