/*
 * Wraps one AppControl as a no-argument callback that forwards it to the adapter's onItemClick.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter

import dev.norletor.controlcenter.business.domain.AppControl

class ItemViewFullBindAction(
    private val adapter: DefaultAdapter,
    private val item: AppControl
) : () -> Unit {
    override fun invoke() {
        // The handler is looked up on each call, not captured at construction.
        adapter.onItemClick.invoke(item)
    }
}
