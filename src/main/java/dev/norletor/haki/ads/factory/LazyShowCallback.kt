package dev.norletor.haki.ads.factory

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ads.base.AdResultFailure
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

internal class LazyShowCallback(
    private val base: FullscreenChain,
    private val activity: Activity,
    private val dialog: AppCompatDialog?,
    private val listener: FullscreenVisitor?,
    private val timeout: Long?,
    private val onLifecycleCompleted: (AdResult) -> Unit,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        when (result) {
            is AdResultFailure -> {
                // On AdResultFailure, retries the fallback ad's lazyShow with the same activity, dialog,
                // listener, timeout and completion; any other result completes immediately.
                (base.fallback as FullscreenAd).lazyShow(activity, dialog, listener, timeout, onLifecycleCompleted)
            }
            else -> onLifecycleCompleted(result)
        }
    }
}
