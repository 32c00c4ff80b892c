package dev.norletor.haki.ads.factory

import android.app.Activity
import androidx.appcompat.app.k_2
import dev.norletor.haki.ads.base.AdError2
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

internal class ShowCallback(
    private val base: HakiFullscreenContainer,
    private val activity: Activity,
    private val dialog: k_2,
    private val listener: FullscreenVisitor,
    private val timeout: Long?,
    private val onLifecycleCompleted: (AdResult) -> Unit,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        when (result) {
            is AdError2 -> {
                // On AdError2, falls back to load2 with the same arguments and completion; any
                // other result goes straight to onLifecycleCompleted.
                base.fullscreenAd.load2(activity, dialog, listener, timeout, onLifecycleCompleted)
            }
            else -> onLifecycleCompleted(result)
        }
    }
}
