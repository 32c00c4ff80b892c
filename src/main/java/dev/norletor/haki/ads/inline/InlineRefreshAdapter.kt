/*
 * Decorates a delegate inline adapter with rules read from the refresher's current refresh config
 * on each request and bind.
 */
package dev.norletor.haki.ads.inline

import android.view.View
import android.view.ViewGroup
import dev.norletor.haki.ads.base.InlineAdRequest
import kotlinx.coroutines.delay

internal class InlineRefreshAdapter(
    val refresher: InlineRefresher,
    delegate: InlineAdAdapter?
) : InlineWrapAdapter(delegate) {

    override fun adRequest(): InlineAdRequest {
        val request = super.adRequest()
        // A comfort config forces non-collapsible requests; a null config leaves the delegate's
        // request unchanged.
        if (refresher.refreshConfig?.comfort == true) {
            request.isCollapsible = false
        }
        return request
    }

    override suspend fun onBinding(group: ViewGroup, view: View) {
        super.onBinding(group, view)
        // The wait comes after the delegate has bound, and only when isDelay yields a value.
        refresher.refreshConfig?.isDelay()?.let {
            delay(it.toLong())
        }
    }
}
