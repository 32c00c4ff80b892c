/*
 * Decorates a placed ad so that every show and lazy show chains a FullscreenAdCallback of kind 1
 * ahead of the caller's visitor. When the ad is dismissed, that callback stamps
 * FullscreenCooldown.lastShownAt with the current wall-clock milliseconds if the wrapped ad is an
 * InterstitialFullscreenAd or reports AdType.INTERSTITIAL.
 */
package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import app.util4.GuardUtils;

import dev.norletor.haki.controller.placement.Placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;

public final class TimestampedFullscreenAd extends PlacedFullscreenAd {

    public TimestampedFullscreenAd(Placement placement, FullscreenAd ad) {
        super(placement, ad);
    }

    @Override
    public final void show(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // Passing this rather than the wrapped ad is required, because the kind-1 callback casts
        // its ad to TimestampedFullscreenAd to reach the inner ad.
        super.show(activity, showMode,
                FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 1)}, NoOpFullscreenBlock.INSTANCE),
                timeout, onLifecycleCompleted);
    }

    @Override
    public final void lazyShow(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        super.lazyShow(activity, showMode,
                FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 1)}, NoOpFullscreenBlock.INSTANCE),
                timeout, onLifecycleCompleted);
    }
}
