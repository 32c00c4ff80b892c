/*
 * Decorates a placed ad so that its show path replaces the caller's completion callback with a
 * PreloadShowCallback built from the activity, this ad and the original callback. The visitor,
 * dialog and timeout pass through unchanged, and lazyShow and preload come from PlacedFullscreenAd
 * as they are.
 */
package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import app.util4.GuardUtils;

import dev.norletor.haki.controller.placement.Placement;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;

public final class PreloadingFullscreenAd extends PlacedFullscreenAd {

    /**
     * Class-wide flag that starts at false and is shared by every instance.
     */
    public static final AtomicBoolean preloading;

    @Override
    public final void show(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        super.show(activity, showMode, visitor, timeout, new PreloadShowCallback(activity, this, onLifecycleCompleted));
    }

    public PreloadingFullscreenAd(Placement placement, FullscreenAd ad) {
        super(placement, ad);
    }

    static {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        preloading = atomicBoolean;
    }
}
