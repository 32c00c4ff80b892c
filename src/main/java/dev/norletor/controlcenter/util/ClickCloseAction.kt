package dev.norletor.controlcenter.util

import sheet.SelectSheetDialog

/**
 * Click Close Action
 * @property onClickClose Function0<Unit>
 * @property dialog SelectSheetDialog
 */
internal class ClickCloseAction(private val onClickClose: () -> Unit,
private val dialog: SelectSheetDialog
): () -> Unit {
    /**
     * Invoke
     */
    override operator fun invoke() {
        // The callback runs first, while the dialog is still showing.
        onClickClose()
        dialog.dismiss()
    }
}
