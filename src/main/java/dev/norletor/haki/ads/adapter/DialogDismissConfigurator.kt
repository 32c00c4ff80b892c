package dev.norletor.haki.ads.adapter

import androidx.appcompat.app.k_2
import app.util4.GuardUtils
import dev.norletor.haki.ads.fullscreen.FullscreenVisitorBase

class DialogDismissConfigurator(private val dialog: k_2?) : (FullscreenVisitorBase) -> Unit {
    override fun invoke(visitor: FullscreenVisitorBase) {
        // Both outcomes dismiss the dialog so it never stays open; without a dialog nothing
        // happens.
        visitor.onErrorListener = {
            if (dialog != null) {
                GuardUtils.dismissSafely(dialog)
            }
        }
        visitor.onResultListener = {
            if (dialog != null) {
                GuardUtils.dismissSafely(dialog)
            }
        }
    }
}
