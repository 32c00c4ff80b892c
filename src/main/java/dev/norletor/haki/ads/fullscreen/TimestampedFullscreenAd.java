package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import app.util4.GuardUtils;

import dev.norletor.haki.controller.placement.Placement;

import kotlin.jvm.functions.Function1;

/**
 * Adds a kind-1 FullscreenAdCallback to every load and show. That callback casts its ad to this
 * class, so it must only be created here.
 */
public final class TimestampedFullscreenAd extends PlacedFullscreenAd {

    public TimestampedFullscreenAd(Placement placement, FullscreenAd ad) {
        super(placement, ad);
    }

    @Override
    public final void load2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // A new callback is built for each call, so no state is shared between loads.
        super.load2(activity, showMode,
                FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 1)}, FullscreenVisitorKt$add$1.INSTANCE),
                timeout, onLifecycleCompleted);
    }

    @Override
    public final void show2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // The callback is added here as well, so the dismiss time is recorded whether the ad is
        // loaded or shown through this wrapper.
        super.show2(activity, showMode,
                FullscreenVisitors.create(visitor, new FullscreenVisitor[]{new FullscreenAdCallback(this, 1)}, FullscreenVisitorKt$add$1.INSTANCE),
                timeout, onLifecycleCompleted);
    }
}
