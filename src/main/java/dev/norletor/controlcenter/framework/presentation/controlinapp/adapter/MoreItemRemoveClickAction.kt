/*
 * Callable that, each time it is invoked, passes the item it was built with to
 * MoreAdapter.onRemoveClick.
 */
package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter

import dev.norletor.controlcenter.business.domain.AppControl

private class MoreItemRemoveClickAction(
    private val adapter: MoreAdapter,
    private val item: AppControl
) : () -> Unit {

    override fun invoke() = adapter.onRemoveClick(item)
}
