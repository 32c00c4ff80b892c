/*
 * Wraps one AppControl as a no-argument callback that reports it to AddDefaultAdapter's
 * onClickItem.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add

import dev.norletor.controlcenter.business.domain.AppControl

class AddItemViewBindAction(
    private val adapter: AddDefaultAdapter,
    private val item: AppControl
) : () -> Unit {
    override fun invoke() {
        // onClickItem is read at call time, so the adapter's current handler receives the item.
        adapter.onClickItem.invoke(item)
    }
}
