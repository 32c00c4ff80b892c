/*
 * Shows fullscreen ads through HakiUtils with a PolicyResistantVisitor combined with the caller's
 * visitor, and passes the caller's completion callback through unchanged. Unlike DebugMixin,
 * nothing extra runs when the lifecycle ends. For inline views it wraps the caller's adapter in a
 * CallbackDelegateImpl and attaches the delegate to the activity before delegating to AdMixin.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import dev.norletor.haki.ads.base.Ad
import dev.norletor.haki.ads.base.AdResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor
import dev.norletor.haki.ads.fullscreen.FullscreenVisitors
import dev.norletor.haki.ads.inline.CallbackDelegateImpl
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.controller.placement.Placement
import app.util.HakiUtils

/**
 * Mixin that shows fullscreen ads with its own visitor and no interceptor,
 * and wraps the inline adapter in a callback delegate.
 * */
internal class PolicyResistantMixin(ad: Ad, placement: Placement) : AdMixin(ad, placement) {

    override fun show(
        activity: Activity,
        host: AppCompatDialog?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        // Any completion result reaches the caller directly, with no interceptor in between.
        HakiUtils.showFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            FullscreenVisitors.createDefault(fullscreenVisitor, PolicyResistantVisitor()),
            onDone = onLifecycleCompleted
        )
    }

    override fun lazyShow(
        activity: Activity,
        host: AppCompatDialog?,
        fullscreenVisitor: FullscreenVisitor?,
        duration: Long?,
        onLifecycleCompleted: (AdResult) -> Unit
    ) {
        HakiUtils.lazyShowFullscreenAd(
            ad as FullscreenAd,
            activity,
            host,
            FullscreenVisitors.createDefault(fullscreenVisitor, PolicyResistantVisitor()),
            onDone = onLifecycleCompleted
        )
    }

    override fun getView(context: Activity, listener: InlineListener?, adapter: InlineAdAdapter?): View {
        // The lambda only calls attach. It is invoked once below, right after the delegate is
        // built.
        val function: (CallbackDelegateImpl) -> Unit = { delegate ->
            delegate.attach(context)
        }
        // A delegate is created even when the adapter is null, so the wrapped ad never receives a
        // null adapter from this path.
        val delegate = CallbackDelegateImpl(adapter)
        // Attaching happens before the view is requested, so the delegate is bound to the activity
        // before the wrapped ad can call it.
        function(delegate)
        // The wrapped ad receives the delegate in place of the original adapter, so its adapter
        // calls go through the delegate.
        return super.getView(context, listener, delegate)
    }
}
