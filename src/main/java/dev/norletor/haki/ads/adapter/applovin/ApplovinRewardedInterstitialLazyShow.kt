/*
 * Function value that stores lazy-show arguments but never reads them; invoking it throws
 * NullPointerException at once.
 */
package dev.norletor.haki.ads.adapter.applovin

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

/**
 * self is a plain constructor parameter and is not kept.
 */
internal class ApplovinRewardedInterstitialLazyShow(
    self: ApplovinRewardedInterstitial,
    private val activity: Activity,
    private val dialog: AppCompatDialog?,
    private val listener: FullscreenVisitor,
    private val timeout: Long?,
    private val onLifecycleCompleted: (Any?) -> Unit
) : () -> Unit {
    fun invokeSuper() {
        throw NullPointerException()
    }

    override fun invoke() {
        invokeSuper()
    }
}
