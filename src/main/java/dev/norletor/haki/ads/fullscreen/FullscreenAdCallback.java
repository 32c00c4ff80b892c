/*
 * Reacts to fullscreen ad events for one ad in one of two modes chosen by kind. With kind 0 it
 * takes the shared FullscreenState.adLock when the ad is shown and releases it on dismissal, which
 * is what lets GuardedFullscreenAd skip a new show while one is on screen. With any other kind it
 * stamps FullscreenCooldown.lastShownAt when an interstitial is dismissed. Impressions, clicks and
 * rewards are ignored, and load and show results are only passed to
 * GuardUtils.requireNonNullParam.
 */
package dev.norletor.haki.ads.fullscreen;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.AdLoadResult;
import dev.norletor.haki.ads.base.AdType;

public final class FullscreenAdCallback implements FullscreenVisitor {

    /**
     * Mode selector: 0 is the lock path, and every other value is the cooldown path, which needs
     * ad to be a TimestampedFullscreenAd.
     */
    public final int kind;

    /**
     * The ad this callback belongs to; GuardedFullscreenAd and TimestampedFullscreenAd pass
     * themselves.
     */
    public final PlacedFullscreenAd ad;

    public FullscreenAdCallback(PlacedFullscreenAd ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onShowFailed(Object error) {
        switch (kind) {
            case 0 -> GuardUtils.requireNonNullParam(error, "error");
            default -> GuardUtils.requireNonNullParam(error, "error");
        }
    }

    @Override
    public final void onLoadFailed(Object error) {
        switch (kind) {
            case 0 -> GuardUtils.requireNonNullParam(error, "error");
            default -> GuardUtils.requireNonNullParam(error, "error");
        }
    }

    @Override
    public final void onLoaded(AdLoadResult result) {
        switch (kind) {
            case 0 -> GuardUtils.requireNonNullParam(result, "result");
            default -> GuardUtils.requireNonNullParam(result, "result");
        }
    }

    @Override
    public final void onShown() {
        switch (kind) {
            case 0 -> {
                FullscreenAd.state.getClass();
                FullscreenState.adLock.lock();
            }
            default -> {
            }
        }
    }

    @Override
    public final void onRewarded(Object reward) {
    }

    /**
     * The lock is released only here, so it stays held from onShown until a dismissal arrives.
     */
    @Override
    public final void onDismissed() {
        switch (kind) {
            case 0 -> {
                FullscreenAd.state.getClass();
                FullscreenState.adLock.unlock();
            }
            default -> {
                // The cast throws ClassCastException for any ad other than a
                // TimestampedFullscreenAd; inner is the ad that wrapper holds.
                Ad inner = ((TimestampedFullscreenAd) ad).ad;
                // remember when an interstitial was last dismissed
                if (inner instanceof InterstitialFullscreenAd || inner.type() == AdType.INTERSTITIAL) {
                    FullscreenCooldown.lastShownAt = System.currentTimeMillis();
                }
            }
        }
    }
}
