/*
 * Wraps an inline ad so that its view is always built through an InlineRefreshAdapter tied to this
 * refresher. When a refresh config is present and active, a refresh loop is started in the
 * coroutine scope of the returned shimmer view.
 */
package dev.norletor.haki.ads.inline

import android.app.Activity
import android.view.View
import dev.norletor.haki.controller.dto.InlineRefreshDTO
import dev.norletor.haki.controller.placement.Placement
import kotlinx.coroutines.launch
import lifecycle.ViewScopes

internal class InlineRefresher(
    placement: Placement,
    ad: InlineAd,
) : InlineAdWrapper(placement, ad) {

    /**
     * Stays null unless assigned; while null, no loop starts and the refresh adapter changes
     * nothing.
     */
    var refreshConfig: InlineRefreshDTO? = null
    var lastRefreshMillis: Long = 0
    var refreshCount = 0


    override fun getView(
        context: Activity,
        listener: InlineListener?,
        adapter: InlineAdAdapter?,
    ): View {
        val refreshAdapter = InlineRefreshAdapter(this, adapter)
        // The cast throws ClassCastException if the wrapped ad returns any view other than an
        // InlineShimmerView.
        val shimmer = ad.getView(context, listener, refreshAdapter) as InlineShimmerView
        refreshConfig?.takeIf { it.isActive() }?.let {
            ViewScopes.scopeOf(shimmer).launch {
                // The loop receives refreshAdapter, so refreshed loads follow the same rules.
                InlineRefreshLoop(this@InlineRefresher, context, listener, refreshAdapter, shimmer).run()
            }
        }
        return shimmer
    }
}
