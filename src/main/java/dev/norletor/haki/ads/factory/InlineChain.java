/*
 * Routes inline loading and view creation to the first InlineAd in the network list. Each entry
 * point builds a new InlineLifecycleListener that holds the caller's adapter, this chain, the
 * activity and the listener. That listener goes to the network as its adapter, so every result
 * passes through it before reaching the caller.
 */
package dev.norletor.haki.ads.factory;

import android.app.Activity;
import android.view.View;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.inline.InlineAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineListener;

import app.util4.GuardUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Loading and views go to the first element of inlineNetworks(). Each call wraps the
 * caller's adapter in a new InlineLifecycleListener, so errors can fall back to the chain's
 * fallback ad.
 */
public abstract class InlineChain extends NetworkChain implements InlineAd {
    public InlineChain(List<? extends Ad> networks, Ad fallback) {
        super(networks, fallback);
    }

    @Override // dev.norletor.haki.ads.inline.InlineAd
    public final View getView(Activity activity) {
        // The null check reports a failure under the name context, not activity.
        GuardUtils.checkNotNullParameter(activity, "context");
        // The shorter getView overloads fill the missing listener and adapter with null and
        // delegate to the three-argument form, so only one path reaches the network.
        return getView(activity, null, null);
    }

    @Override // dev.norletor.haki.ads.inline.InlineAd
    public final void load(Activity activity, InlineListener listener, InlineAdAdapter fallback) {
        GuardUtils.checkNotNullParameter(activity, "context");
        // inlineNetworks() is rebuilt on every call. first() throws when no network is an
        // InlineAd, and the fallback is not used in that case.
        CollectionsKt.first(inlineNetworks()).load(activity, listener, new InlineLifecycleListener(fallback, this, activity, listener));
    }

    @Override // dev.norletor.haki.ads.inline.InlineAd
    public final View getView(Activity activity, InlineAdAdapter fallback) {
        GuardUtils.checkNotNullParameter(activity, "context");
        return getView(activity, null, fallback);
    }

    @Override // dev.norletor.haki.ads.inline.InlineAd
    public final View getView(Activity activity, InlineListener listener, InlineAdAdapter fallback) {
        GuardUtils.checkNotNullParameter(activity, "context");
        // The caller's own listener goes to the network unchanged; only the adapter is wrapped.
        return CollectionsKt.first(inlineNetworks()).getView(activity, listener, new InlineLifecycleListener(fallback, this, activity, listener));
    }
}
