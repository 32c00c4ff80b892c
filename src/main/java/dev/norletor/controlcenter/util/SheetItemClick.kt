package dev.norletor.controlcenter.util

import android.util.Log
import dev.norletor.controlcenter.business.domain.UserManual
import sheet.SelectSheetDialog

/**
 * Sheet Item Click
 * @property onClickItem Function1<UserManual, Unit>
 * @property dialog SelectSheetDialog
 */
internal class SheetItemClick(
    private val onClickItem: (UserManual) -> Unit,
    private val dialog: SelectSheetDialog,
) :
    (UserManual) -> Unit {
    /**
     * Invoke
     * @param it UserManual
     */
    override fun invoke(it: UserManual) {
        // Item click event
        Log.d("veit", "showBottomSelectSheet: click")
        // The clicked item reaches the callback before the sheet closes; if the callback throws,
        // dismiss is skipped.
        onClickItem(it)
        dialog.dismiss()
    }
}
