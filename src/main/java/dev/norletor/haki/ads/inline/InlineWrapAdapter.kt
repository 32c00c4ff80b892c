/*
 * Base decorator for inline adapters: subclasses override single hooks and call super to keep the
 * delegate's behaviour, then add their own.
 */
package dev.norletor.haki.ads.inline

import android.view.View
import android.view.ViewGroup
import dev.norletor.haki.ads.base.InlineAdRequest
import dev.norletor.haki.ads.base.AdResult

/**
 * Forwards every call to delegate. A null delegate yields a fresh InlineAdRequest and a null layout.
 */
abstract class InlineWrapAdapter(@JvmField val delegate: InlineAdAdapter?) : InlineAdAdapter {

    override fun adRequest(): InlineAdRequest =
        delegate?.adRequest() ?: InlineAdRequest()

    /**
     * Final, so no wrapper can replace the layout the delegate chose.
     */
    final override fun layout(): InlineLayout? =
        delegate?.layout()

    override fun onCreated(view: View?) {
        delegate?.onCreated(view)
    }

    override fun onLifecycleCompleted(result: AdResult) {
        delegate?.onLifecycleCompleted(result)
        // Runs after the delegate's handler, and only when a callback has been assigned.
        lifecycleCallback?.invoke(result)
    }

    override suspend fun onBinding(group: ViewGroup, view: View) {
        delegate?.onBinding(group, view)
    }

    var lifecycleCallback : ((AdResult) -> Unit)? = null
}
