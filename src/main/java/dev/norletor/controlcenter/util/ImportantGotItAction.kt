package dev.norletor.controlcenter.util

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Important Got It Action
 * @property onGotIt Function0<Unit>
 * @property isShow Ref.BooleanRef
 * @property dialog Dialog
 */
private class ImportantGotItAction(private val onGotIt: () -> Unit,
                                   private val isShow: Ref.BooleanRef,
                                   private val dialog: Dialog
): () -> Unit {
    /**
     * Invoke
     */
    override operator fun invoke() {
        // onGotIt runs first; if it throws, isShow stays set and the dialog stays open.
        onGotIt()
        isShow.element = false
        dialog.dismiss()
    }
}
