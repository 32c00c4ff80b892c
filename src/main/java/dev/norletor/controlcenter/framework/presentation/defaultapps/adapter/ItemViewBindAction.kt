/*
 * Wraps one AppControl as a no-argument callback that hands it to the adapter's item click
 * handler.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.adapter

import dev.norletor.controlcenter.business.domain.AppControl

class ItemViewBindAction(
    private val adapter: DefaultAdapter,
    private val item: AppControl
) : () -> Unit {
    override fun invoke() {
        // onItemClick is read when invoked, not when constructed.
        adapter.onItemClick.invoke(item)
    }
}
