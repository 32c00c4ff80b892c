/*
 * Wraps an Ad so that one object can serve as both a fullscreen ad and an inline ad. Identity
 * queries and loading go to the wrapped ad, while subclasses override showing and view creation.
 * The two short getView overloads both pass into the three-argument one, so overriding that one
 * also changes them.
 */
package dev.norletor.haki.ads.mixin

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.base.Ad
import dev.norletor.haki.ads.base.AdLoadResult
import dev.norletor.haki.ads.fullscreen.FullscreenAd
import dev.norletor.haki.ads.inline.InlineAd
import dev.norletor.haki.ads.inline.InlineAdAdapter
import dev.norletor.haki.ads.inline.InlineListener
import dev.norletor.haki.controller.placement.Placement

/**
 * Base mixin that delegates ad calls to the wrapped ad.
 */
internal abstract class AdMixin(
    internal val ad: Ad,
    internal val placement: Placement
) : FullscreenAd, InlineAd {

    final override fun type() = ad.type()

    final override fun network() = ad.network()

    final override fun unitId() = ad.unitId()

    final override fun preload(activity: Activity, function: ((AdLoadResult) -> Unit)?) {
        // The cast throws ClassCastException when the wrapped ad does not implement FullscreenAd,
        // and the InlineAd casts below fail the same way.
        return (ad as FullscreenAd).preload(activity, function)
    }

    final override fun load(
        context: Activity,
        listener: InlineListener?,
        adapter: InlineAdAdapter?,
    ) {
        return (ad as InlineAd).load(context, listener, adapter)
    }

    override fun getView(context: Activity, listener: InlineListener?, adapter: InlineAdAdapter?): View {
        // The !! turns a null view from the wrapped ad into a NullPointerException, so callers
        // always get a non-null View or an exception.
        return (ad as InlineAd).getView(context, listener, adapter)!!
    }

    final override fun getView(activity: Activity): View {
        return getView(activity, null, null)
    }

    final override fun getView(activity: Activity, adapter: InlineAdAdapter?): View {
        return getView(activity, null, adapter)
    }
}
