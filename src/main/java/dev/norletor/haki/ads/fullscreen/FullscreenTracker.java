package dev.norletor.haki.ads.fullscreen;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.TrackingAdListener;
import dev.norletor.haki.controller.placement.Placement;

import kotlin.time.DurationUnit;

/**
 * Logs show, dismiss, reward and show-failure events, plus how long the ad stayed on screen.
 */
public final class FullscreenTracker extends TrackingAdListener implements FullscreenVisitor {

    /**
     * Set in onShown. It stays null until then, so a dismiss without a show logs no duration.
     */
    public kotlin.time.e_2 shownAt;

    public FullscreenTracker(Ad ad, Placement placement) {
        super(ad, placement);
    }

    @Override
    public final void onRewarded(Object reward) {
        sendEvent("ads_rewarded_earned", new FullscreenTracker$FullscreenTracker$_onRewarded$1(reward));
    }

    @Override
    public final void onDismissed() {
        // The dismiss event is logged before the duration event.
        TrackingAdListener.logEvent(this, "ads_dismiss", null, 6);
        kotlin.time.e_2 mark = this.shownAt;
        if (mark != null) {
            int i = kotlin.time.d_2.b;
            long now = System.nanoTime() - kotlin.time.d_2.a;
            DurationUnit unit = DurationUnit.NANOSECONDS;
            GuardUtils.requireNonNullParam(unit, "unit");
            long reading = mark.c;
            // an infinite mark reading yields an infinite duration, otherwise the elapsed time since showing
            long elapsed = (1L | reading - 1L) == Long.MAX_VALUE
                    ? kotlin.time.b_2.h(com.bumptech.glide.e_2.x(reading))
                    : com.bumptech.glide.e_2.G(now, reading, unit);
            i = kotlin.time.b_2.f;
            TrackingAdListener.logEvent(this, "ads_duration", new FullscreenTracker$FullscreenTracker$_onAdDismissed$1$1(elapsed), 2);
        }
    }

    @Override
    public final void onShown() {
        TrackingAdListener.logEvent(this, "ads_showed", null, 6);
        int i = kotlin.time.d_2.b;
        long now = System.nanoTime() - kotlin.time.d_2.a;
        // Uses the monotonic nanoTime, so wall-clock changes do not distort the logged duration.
        this.shownAt = new kotlin.time.e_2(now);
    }

    @Override
    public final void onShowFailed(Object error) {
        // A null error throws before anything is logged.
        GuardUtils.requireNonNullParam(error, "error");
        TrackingAdListener.logEvent(this, "ads_show_failed", new FullscreenTracker$FullscreenTracker$_onAdFailedToShow$1(error), 2);
    }
}
