/*
 * Callable holding an optional AppControl; invoking it looks only at that item and returns
 * normally, with no effect, when the item is null.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import app.di.wiring.ControlPanelModel
import dev.norletor.controlcenter.business.domain.AppControl

private class MorePagingItemViewBind1(
    private val item : AppControl? ,
    controlPanelModel : ControlPanelModel
) : () -> Unit {

    override fun invoke() {
        // Any non-null item ends in a NullPointerException
        if (item != null) {
            throw NullPointerException()
        }
    }
}
