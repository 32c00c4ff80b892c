/*
 * Fans each ad event out to an array of visitors and then to an optional caller-set listener.
 * Every event walks the array in order, skipping null entries, and only after all visitors have
 * run does it call the matching listener: onLoaded calls onResultListener, onLoadFailed calls
 * onErrorListener, onShowFailed calls onShowFailedListener and onDismissed calls
 * onDismissedListener. Impressions, clicks, shows and rewards have no listener. All overrides are
 * final, so subclasses can only add construction.
 */
package dev.norletor.haki.ads.fullscreen;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdLoadResult;

import kotlin.jvm.functions.Function1;

public abstract class FullscreenVisitorBase implements FullscreenVisitor {

    /**
     * Listeners are public and set after construction, for example from the block given to
     * FullscreenVisitors.create; any left null is skipped.
     */
    public ad.Action onResultListener;
    public Function1 onErrorListener;
    public Function1 onShowFailedListener;
    public ad.Action onDismissedListener;

    /**
     * The array given to the constructor is kept as it is, not copied; a visitor that throws stops
     * the remaining visitors and the listener for that event.
     */
    public final FullscreenVisitor[] visitors;


    public FullscreenVisitorBase(FullscreenVisitor... visitor) {
        GuardUtils.requireNonNullParam(visitor, "visitor");
        this.visitors = visitor;
    }

    @Override
    public final void onImpression() {
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onImpression();
            }
        }
    }

    @Override
    public final void onClicked() {
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onClicked();
            }
        }
    }

    @Override
    public final void onDismissed() {
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onDismissed();
            }
        }
        var onResult = this.onDismissedListener;
        if (onResult != null) {
            onResult.invoke();
        }
    }

    @Override
    public final void onLoaded(AdLoadResult result) {
        // Load results and errors are checked before any visitor sees them, while a reward is
        // forwarded even when it is null.
        GuardUtils.requireNonNullParam(result, "result");
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onLoaded(result);
            }
        }
        var onResult = this.onResultListener;
        if (onResult != null) {
            onResult.invoke();
        }
    }

    @Override
    public final void onShown() {
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onShown();
            }
        }
    }

    @Override
    public final void onLoadFailed(Object error) {
        GuardUtils.requireNonNullParam(error, "error");
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onLoadFailed(error);
            }
        }
        var onError = this.onErrorListener;
        if (onError != null) {
            onError.invoke(error);
        }
    }

    @Override
    public final void onShowFailed(Object error) {
        GuardUtils.requireNonNullParam(error, "error");
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onShowFailed(error);
            }
        }
        var onError = this.onShowFailedListener;
        if (onError != null) {
            onError.invoke(error);
        }
    }

    @Override
    public final void onRewarded(Object reward) {
        for (var ad : this.visitors) {
            if (ad != null) {
                ad.onRewarded(reward);
            }
        }
    }

}
