package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import app.util4.GuardUtils;
import app.util.HakiUtils;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.placement.Placement;

import kotlin.jvm.functions.Function1;

/**
 * Pairs an ad with its placement. The identity methods are final and always delegate to the
 * wrapped ad.
 */
public abstract class PlacedFullscreenAd implements FullscreenAd {

    public final Placement placement;

    public final FullscreenAd ad;

    public PlacedFullscreenAd(Placement placement, FullscreenAd ad) {
        GuardUtils.requireNonNullParam(placement, "placement");
        GuardUtils.requireNonNullParam(ad, "ad");
        this.placement = placement;
        this.ad = ad;
    }

    @Override
    public final Network network() {
        return ad.network();
    }

    @Override
    public final AdType type() {
        return ad.type();
    }

    @Override
    public final String unitId() {
        return ad.unitId();
    }

    @Override
    public void load2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted) {
        // The null checks run before delegating, so a null activity or completion fails here
        // rather than inside the wrapped ad.
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        ad.load2(activity, showMode, visitor, timeout, onLifecycleCompleted);
    }

    @Override
    public void show2(Activity activity, androidx.appcompat.app.k_2 showMode, FullscreenVisitor visitor, Long timeout, Function1 onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // Showing is routed through HakiUtils instead of calling the wrapped ad's show2 directly.
        HakiUtils.showFullscreenAd(ad, activity, showMode, visitor, onLifecycleCompleted);
    }

    @Override
    public final void preload(Activity activity, Function1 onPreloaded) {
        // Only the activity is checked. onPreloaded is passed on as given.
        GuardUtils.requireNonNullParam(activity, "activity");
        ad.preload(activity, onPreloaded);
    }
}
