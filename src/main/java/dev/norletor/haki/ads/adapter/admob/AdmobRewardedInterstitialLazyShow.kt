package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import androidx.appcompat.app.k_2
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/**
 * Holds the lazy-show arguments so AdmobRewardedInterstitial.callSuperLazyShow can run later as a
 * plain no-argument function.
 */
internal class AdmobRewardedInterstitialLazyShow(
    private val self: AdmobRewardedInterstitial,
    private val activity: Activity,
    private val dialog: k_2,
    private val listener: FullscreenVisitor,
    private val timeout: Long?,
    private val onLifecycleCompleted: (Any?) -> Unit
) : () -> Unit {
    fun invokeSuper() {
        AdmobRewardedInterstitial.callSuperLazyShow(self, activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    override fun invoke() {
        invokeSuper()
    }
}
