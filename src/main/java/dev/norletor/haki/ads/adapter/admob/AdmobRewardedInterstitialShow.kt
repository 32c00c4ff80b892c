/*
 * Captures the arguments of one show and passes them on unchanged on every invoke, so calling it
 * twice runs the show twice.
 */
package dev.norletor.haki.ads.adapter.admob

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/**
 * Holds the show arguments so AdmobRewardedInterstitial.accessSuperShow can run later as a plain
 * no-argument function.
 */
internal class AdmobRewardedInterstitialShow(
    private val self: AdmobRewardedInterstitial,
    private val activity: Activity,
    private val dialog: AppCompatDialog?,
    private val listener: FullscreenVisitor?,
    private val timeout: Long?,
    private val onLifecycleCompleted: (AdResult) -> Unit
) : () -> Unit {
    fun invokeSuper() {
        AdmobRewardedInterstitial.accessSuperShow(self, activity, dialog, listener, timeout, onLifecycleCompleted)
    }

    /**
     * The () -> Unit supertype lets the object be handed to code that expects a no-argument
     * function.
     */
    override fun invoke() {
        invokeSuper()
    }
}
