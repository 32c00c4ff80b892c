/*
 * Wires a fullscreen visitor so that the optional waiting dialog is dismissed when the visitor
 * reports an error or a result.
 */
package dev.norletor.haki.ads.adapter

import ad.Action
import androidx.appcompat.app.AppCompatDialog
import app.util4.GuardUtils.Companion.dismissSafely
import dev.norletor.haki.ads.fullscreen.FullscreenVisitorBase

class DialogDismissConfigurator(private val dialog: AppCompatDialog?) : (FullscreenVisitorBase) -> Unit {
    override fun invoke(visitor: FullscreenVisitorBase) {
        // Both listeners do the same work, and a null dialog makes them do nothing.
        visitor.onErrorListener = {
            if (dialog != null) {
                dialog.dismissSafely()
            }
        }
        visitor.onResultListener = Action {
            if (dialog != null) {
                dialog.dismissSafely()
            }
        }
    }
}
