/*
 * Wraps a click on a user manual as a no-argument function that forwards that manual to the
 * adapter's onItemClick.
 */
package dev.norletor.controlcenter.framework.presentation.adapterdialog

import dev.norletor.controlcenter.business.domain.UserManual

class BinDataAction(
    private val adapter: ItemSheetAdapter,
    private val userManual: UserManual,
) : Function0<Unit> {
    override fun invoke() {
        adapter.onItemClick(userManual)
    }
}
