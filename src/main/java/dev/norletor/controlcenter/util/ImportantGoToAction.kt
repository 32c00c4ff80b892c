package dev.norletor.controlcenter.util

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Important Go To Action
 * @property onGoTo Function0<Unit>
 * @property isShow Ref.BooleanRef
 * @property dialog Dialog
 */
private class ImportantGoToAction(private val onGoTo: () -> Unit,
                                  private val isShow: Ref.BooleanRef,
                                  private val dialog: Dialog
): () -> Unit {
    /**
     * Invoke
     */
    override operator fun invoke() {
        // onGoTo runs first; if it throws, isShow stays set and the dialog stays open.
        onGoTo()
        isShow.element = false
        dialog.dismiss()
    }
}
