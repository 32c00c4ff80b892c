package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import app.util4.GuardUtils;

import dev.norletor.haki.controller.placement.Placement;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class PreloadingFullscreenAd extends PlacedFullscreenAd {

    /**
     * One flag shared by every instance, starting false.
     */
    public static final AtomicBoolean preloading;

    @Override
    public final void load2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // Completion goes through a wrapper that is given the activity, this ad and the caller's
        // callback.
        super.load2(activity, showMode, visitor, timeout, new FullscreenPreload$show$1(activity, this, onLifecycleCompleted));
    }

    public PreloadingFullscreenAd(Placement placement, FullscreenAd ad) {
        super(placement, ad);
    }

    static {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        preloading = atomicBoolean;
    }
}
