package dev.norletor.controlcenter.util

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Install Screen Close Action
 * @property isShow Ref.BooleanRef
 * @property dialog Dialog
 */
internal class InstallScreenCloseAction(
    private val isShow: Ref.BooleanRef,
    private val dialog: Dialog
): () -> Unit {
    /**
     * Invoke
     */
    override operator fun invoke() {
        // The flag is shared through the caller's BooleanRef, so clearing it is visible there.
        isShow.element = false
        dialog.dismiss()
    }
}
