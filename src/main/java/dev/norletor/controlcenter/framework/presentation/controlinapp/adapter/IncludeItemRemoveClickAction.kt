/*
 * Callable that, each time it is invoked, passes the item it was built with to
 * IncludeAdapter.onRemoveClick.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import dev.norletor.controlcenter.business.domain.AppControl

private class IncludeItemRemoveClickAction(
    private val adapter: IncludeAdapter,
    private val item: AppControl
) : () -> Unit {

    override fun invoke()  = adapter.onRemoveClick(item)
}
