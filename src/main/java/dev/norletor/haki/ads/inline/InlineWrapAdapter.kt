package dev.norletor.haki.ads.inline

import android.view.View
import android.view.ViewGroup
import dev.norletor.haki.ads.base.AdRequest2
import dev.norletor.haki.ads.base.AdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls the adapter's onBinding (a suspend function as seen from Java) from a coroutine. */
suspend fun InlineAdAdapter.bind(container: ViewGroup, layout: View): Unit =
    suspendCoroutineUninterceptedOrReturn { onBinding(container, layout, it) }

/**
 * Forwards every call to delegate. A null delegate yields a fresh AdRequest2 and a null layout.
 */
abstract class InlineWrapAdapter(val delegate: InlineAdAdapter?) : InlineAdAdapter {

    override fun adRequest(): AdRequest2 =
        delegate?.adRequest() ?: AdRequest2()

    /**
     * Final, so no wrapper can substitute its own layout for the delegate's.
     */
    final override fun layout(): InlineLayout? =
        delegate?.layout()

    override fun onCreated(view: View?) {
        delegate?.onCreated(view)
    }

    override fun onLifecycleCompleted(result: AdResult) {
        delegate?.onLifecycleCompleted(result)
        // Runs after the delegate has handled the same result.
        lifecycleCallback?.invoke(result)
    }

    /** The interface's form of onBinding; it runs the suspend onBinding below. */
    final override fun onBinding(container: ViewGroup, layout: View, continuation: Continuation<in Unit>): Any? =
        suspend { onBinding(container as InlineShimmerView, layout) }.startCoroutineUninterceptedOrReturn(continuation)

    open suspend fun onBinding(group: InlineShimmerView, view: View) {
        delegate?.bind(group, view)
    }

    var lifecycleCallback : ((AdResult) -> Unit)? = null
}
