/*
 * Logs fullscreen ad events for one ad and placement through TrackingAdListener: show, dismissal,
 * show failure and earned reward. onShown records System.nanoTime in shownAt, and onDismissed uses
 * it to log how long the ad stayed on screen.
 */
package dev.norletor.haki.ads.fullscreen;

import app.util4.GuardUtils;

import dev.norletor.haki.ads.base.Ad;
import dev.norletor.haki.ads.base.TrackingAdListener;
import dev.norletor.haki.controller.placement.Placement;

public final class FullscreenTracker extends TrackingAdListener implements FullscreenVisitor {

    /**
     * Null until the first onShown; it is not cleared on dismissal, so a repeated dismissal
     * measures from the same mark.
     */
    public Long shownAt;

    public FullscreenTracker(Ad ad, Placement placement) {
        super(ad, placement);
    }

    @Override
    public final void onRewarded(Object reward) {
        sendEvent("ads_rewarded_earned", new RewardLogger(reward));
    }

    @Override
    public final void onDismissed() {
        TrackingAdListener.logEvent(this, "ads_dismiss", null, 6);
        Long mark = this.shownAt;
        if (mark != null) {
            // the elapsed time since showing
            long elapsed = System.nanoTime() - mark;
            // Example: shown at 2,000,000,000 ns and dismissed at 5,500,000,000 ns logs
            // 3,500,000,000 ns, which is 3.5 seconds.
            TrackingAdListener.logEvent(this, "ads_duration", new DismissDurationLogger(elapsed), 2);
        }
    }

    @Override
    public final void onShown() {
        TrackingAdListener.logEvent(this, "ads_showed", null, 6);
        this.shownAt = System.nanoTime();
    }

    @Override
    public final void onShowFailed(Object error) {
        GuardUtils.requireNonNullParam(error, "error");
        TrackingAdListener.logEvent(this, "ads_show_failed", new ShowFailedLogger(error), 2);
    }
}
