package dev.norletor.haki.ads.factory

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ads.base.AdResultFailure
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor

internal class ShowCallback(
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
                // On AdResultFailure, falls back to the fallback ad's show with the same arguments and
                // completion; any other result goes straight to onLifecycleCompleted.
                (base.fallback as FullscreenAd).show(activity, dialog, listener, timeout, onLifecycleCompleted)
            }
            else -> onLifecycleCompleted(result)
        }
    }
}
