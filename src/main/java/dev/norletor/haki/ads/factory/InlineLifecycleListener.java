/*
 * InlineChain passes this adapter to the first inline network, so it sits between that network's
 * result and the caller's adapter. On a failure whose error payload is an InlineShimmerView, it
 * fills that placeholder with a view from the chain's fallback ad and does not report the failure.
 * Every other result goes on to the caller's adapter when one exists.
 */
package dev.norletor.haki.ads.factory;

import android.app.Activity;
import android.view.View;

import dev.norletor.haki.ads.base.AdResultFailure;
import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.inline.InlineAd;
import dev.norletor.haki.ads.inline.InlineAdAdapter;
import dev.norletor.haki.ads.inline.InlineListener;
import dev.norletor.haki.ads.inline.InlineShimmerView;
import dev.norletor.haki.ads.inline.InlineWrapAdapter;

public final class InlineLifecycleListener extends InlineWrapAdapter {
    public final Activity activity;
    public final InlineChain chain;
    public final InlineAdAdapter fallback;
    public final InlineListener listener;

    public InlineLifecycleListener(InlineAdAdapter fallback, InlineChain chain, Activity activity, InlineListener inlineListener) {
        // The adapter given to super is the same one kept in fallback.
        super(fallback);
        this.fallback = fallback;
        this.chain = chain;
        this.activity = activity;
        this.listener = inlineListener;
    }

    // A failed ad whose view is a shimmer placeholder gets the chain's fallback view attached.
    @Override // dev.norletor.haki.ads.inline.InlineWrapAdapter, dev.norletor.haki.ads.inline.InlineAdAdapter
    public final void onLifecycleCompleted(AdResult result) {
        if (result instanceof AdResultFailure) {
            Object obj = ((AdResultFailure) result).error;
            // The error payload is treated as a View only when it is one; any other payload yields
            // null, which fails the shimmer test.
            View view = obj instanceof View ? (View) obj : null;
            boolean isShimmering = view instanceof InlineShimmerView;
            InlineAdAdapter inlineAdAdapter = this.fallback;
            if (isShimmering) {
                ((InlineShimmerView) view).attachView(((InlineAd) this.chain.fallback).getView(this.activity, this.listener, inlineAdAdapter));
                return;
            } else if (inlineAdAdapter != null) {
                // If the failure is not a shimmer, it goes to the caller's adapter; with no
                // adapter it is dropped.
                inlineAdAdapter.onLifecycleCompleted(result);
                return;
            } else {
                return;
            }
        }
        // Success and any other non-failure results are forwarded unchanged.
        InlineAdAdapter wrappedAdapter = this.fallback;
        if (wrappedAdapter != null) {
            wrappedAdapter.onLifecycleCompleted(result);
        }
    }
}
