/*
 * Wraps a placed fullscreen ad and adds one extra visitor to every show or lazy show, chosen by
 * kind. With kind 0, a request made while FullscreenState.adLock reports an ad on screen ends at
 * once with AdResultSuccess("Ad Showed Already!") and nothing is shown; otherwise a kind-0
 * FullscreenAdCallback is chained so the lock is taken on show and released on dismissal. Any
 * other kind chains a FullscreenTracker for the wrapped ad and placement. Both paths then continue
 * through PlacedFullscreenAd.
 */
package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.AdResultSuccess;
import dev.norletor.haki.controller.placement.Placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;

public final class GuardedFullscreenAd extends PlacedFullscreenAd {

    /**
     * 0 selects the lock path and any other value the tracking path; it is fixed at construction,
     * so an instance keeps one mode.
     */
    public final int kind;

    public GuardedFullscreenAd(Placement placement, FullscreenAd ad, int kind) {
        super(placement, ad);
        this.kind = kind;
        if (kind != 1) {
            GuardUtils.requireNonNullParam(placement, "placement");
            GuardUtils.requireNonNullParam(ad, "ad");
            return;
        }
        GuardUtils.requireNonNullParam(placement, "placement");
        GuardUtils.requireNonNullParam(ad, "ad");
    }

    @Override
    public final void show(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        switch (kind) {
            case 0 -> {
                GuardUtils.requireNonNullParam(activity, "activity");
                GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
                FullscreenAd.state.getClass();
                // A request turned away here still runs the caller's completion callback with a
                // success result, although the visitor gets no events at all.
                if (FullscreenState.adLock.isShowing()) {
                    onLifecycleCompleted.invoke(new AdResultSuccess("Ad Showed Already!"));
                } else {
                    // The chain runs the lock callback first and the caller's visitor second, so
                    // the lock is already held when the caller receives onShown.
                    super.show(activity, showMode,
                            FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 0)}, NoOpFullscreenBlock.INSTANCE),
                            timeout, onLifecycleCompleted);
                }
            }
            default -> {
                GuardUtils.requireNonNullParam(activity, "activity");
                GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
                // The tracker receives the wrapped ad rather than this wrapper, so its events
                // describe the inner ad under this placement; it runs before the caller's visitor.
                super.show(activity, showMode,
                        FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenTracker(ad, placement)}, NoOpFullscreenBlock.INSTANCE),
                        timeout, onLifecycleCompleted);
            }
        }
    }

    @Override
    public final void lazyShow(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        switch (kind) {
            case 0 -> {
                GuardUtils.requireNonNullParam(activity, "activity");
                GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
                FullscreenAd.state.getClass();
                // This uses the same short-circuit as show: nothing is shown while the lock is
                // held.
                if (FullscreenState.adLock.isShowing()) {
                    onLifecycleCompleted.invoke(new AdResultSuccess("Ad Showed Already!"));
                } else {
                    // Same chain as in show, passed to the lazy path of PlacedFullscreenAd.
                    super.lazyShow(activity, showMode,
                            FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 0)}, NoOpFullscreenBlock.INSTANCE),
                            timeout, onLifecycleCompleted);
                }
            }
            default -> {
                GuardUtils.requireNonNullParam(activity, "activity");
                GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
                super.lazyShow(activity, showMode,
                        FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenTracker(ad, placement)}, NoOpFullscreenBlock.INSTANCE),
                        timeout, onLifecycleCompleted);
            }
        }
    }
}
