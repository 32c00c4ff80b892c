/*
 * Base decorator that binds a FullscreenAd to a Placement and forwards everything to it. network,
 * type and unitId report the wrapped ad's values and cannot be overridden. show and lazyShow stay
 * open, so subclasses can chain extra visitors or callbacks and then call back into these
 * versions. show passes its arguments straight to the wrapped ad, lazyShow hands the wrapped ad to
 * HakiUtils, and preload forwards directly.
 */
package dev.norletor.haki.ads.fullscreen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import app.util4.GuardUtils;
import app.util.HakiUtils;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.base.Network;
import dev.norletor.haki.controller.placement.Placement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dev.norletor.haki.ads.base.AdResult;
import dev.norletor.haki.ads.base.AdLoadResult;

public abstract class PlacedFullscreenAd implements FullscreenAd {

    /**
     * Placement the ad belongs to; GuardedFullscreenAd passes it on to FullscreenTracker.
     */
    public final Placement placement;

    /**
     * The wrapped ad, which may itself be another PlacedFullscreenAd, so decorators can be
     * stacked.
     */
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

    /**
     * Visitor, dialog and timeout are passed on unchecked; only the activity and the completion
     * callback go through GuardUtils.
     */
    @Override
    public void show(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        ad.show(activity, showMode, visitor, timeout, onLifecycleCompleted);
    }

    @Override
    public void lazyShow(Activity activity, AppCompatDialog showMode, FullscreenVisitor visitor, Long timeout, Function1<? super AdResult, Unit> onLifecycleCompleted) {
        GuardUtils.requireNonNullParam(activity, "activity");
        GuardUtils.requireNonNullParam(onLifecycleCompleted, "onLifecycleCompleted");
        // Showing is routed through HakiUtils instead of calling the wrapped ad's lazyShow directly.
        HakiUtils.lazyShowFullscreenAd(ad, activity, showMode, visitor, timeout, onLifecycleCompleted);
    }

    /**
     * Final, so no decorator can add visitors to a preload; only the activity is checked, and
     * onPreloaded is passed on as given.
     */
    @Override
    public final void preload(Activity activity, Function1<? super AdLoadResult, Unit> onPreloaded) {
        GuardUtils.requireNonNullParam(activity, "activity");
        ad.preload(activity, onPreloaded);
    }
}
