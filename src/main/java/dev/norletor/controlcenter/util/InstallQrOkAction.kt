package dev.norletor.controlcenter.util

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * Install Qr Ok Action
 * @property onClickOk Function0<Unit>
 * @property isShow Ref.BooleanRef
 * @property dialog Dialog
 */
internal class InstallQrOkAction(private val onClickOk: () -> Unit,
                                private val isShow: Ref.BooleanRef,
                                private val dialog: Dialog
): () -> Unit {
    /**
     * Invoke
     */
    override operator fun invoke() {
        // onClickOk runs first; if it throws, isShow stays set and the dialog stays open.
        onClickOk()
        isShow.element = false
        dialog.dismiss()
    }
}
