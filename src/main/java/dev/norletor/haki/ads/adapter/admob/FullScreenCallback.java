/*
 * Relays the SDK's full-screen content events to a FullscreenVisitor, so that shown, dismissed,
 * impression, click and show failure each call the matching visitor method. Every handler does
 * nothing when the visitor is null. AppOpenAdapter, InterstitialAdapter and RewardedAdapter attach
 * one of these before showing their ad.
 */
package dev.norletor.haki.ads.adapter.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdEventListener;
import dev.norletor.haki.ads.fullscreen.FullscreenVisitor;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final FullscreenVisitor listener;
    public FullScreenCallback(FullscreenVisitor listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        FullscreenVisitor e = this.listener;
        if (e != null) {
            e.onShown();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        FullscreenVisitor e = this.listener;
        if (e != null) {
            e.onDismissed();
        }
    }

    @Override
    public final void onAdImpression() {
        // The visitor is used here as an AdEventListener, the same type that banners report
        // impressions and clicks to.
        AdEventListener event = this.listener;
        if (event != null) {
            event.onImpression();
        }
    }

    @Override
    public final void onAdClicked() {
        AdEventListener clicked = this.listener;
        if (clicked != null) {
            clicked.onClicked();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // The error check runs first, so it applies even when no visitor is set.
        GuardUtils.requireNonNullParam(error, "error");
        FullscreenVisitor fullscreenContentListener = this.listener;
        if (fullscreenContentListener != null) {
            fullscreenContentListener.onShowFailed(error);
        }
    }
}
