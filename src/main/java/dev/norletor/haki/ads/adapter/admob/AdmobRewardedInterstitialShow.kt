package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import androidx.appcompat.app.k_2
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/**
 * Holds the show arguments so AdmobRewardedInterstitial.callSuperShow can run later as a plain
 * no-argument function.
 */
internal class AdmobRewardedInterstitialShow(
    private val self: AdmobRewardedInterstitial,
    private val activity: Activity,
    private val dialog: k_2,
    private val listener: FullscreenVisitor,
    private val timeout: Long?,
    private val onLifecycleCompleted: (Any?) -> Unit
) : () -> Unit {
    fun invokeSuper() {
        AdmobRewardedInterstitial.callSuperShow(self, activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    override fun invoke() {
        invokeSuper()
    }
}
