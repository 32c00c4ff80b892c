/*
 * Runs twice per release. The first pass marks the gesture settled and schedules itself again in
 * 250 ms. If a scroll is still flagged, that pass picks a swipe or a reset from the distance. The
 * second pass reports onTouchUp.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

public final class SettleRunnable implements Runnable {
    public SettleRunnable(OnSwipeTouchListener owner) {
        this.owner = owner;
    }

    public final OnSwipeTouchListener owner;

    @Override
    public final void run() {
        if (!owner.settled) {
            owner.settled = true;
            owner.handler.postDelayed((Runnable) this, 250L);
            // onFling clears scrolling, so a fling has already decided the outcome and this pass
            // picks nothing.
            if (owner.scrolling) {
                if (owner.direction == VectorTouch.VERTICAL) {
                    // Thresholds use integer division before the cast. With screenWidth 1080,
                    // vertical needs more than 270 and horizontal more than 540, so a vertical 300
                    // gives onSwipeBottom.
                    if (owner.scrollDistance > (float) (owner.screenWidth / 4)) {
                        owner.listener.onSwipeBottom();
                    } else if (owner.scrollDistance < (float) (-owner.screenWidth / 4)) {
                        owner.listener.onSwipeUp();
                    } else {
                        owner.listener.resetPosition();
                    }
                } else {
                    // A NULL direction also lands here with a distance of 0 and resets.
                    if (owner.scrollDistance > (float) (owner.screenWidth / 2)) {
                        owner.listener.onSwipeRight();
                    } else if (owner.scrollDistance < (float) (-owner.screenWidth / 2)) {
                        owner.listener.onSwipeLeft();
                    } else {
                        owner.listener.resetPosition();
                    }
                }
            }
        } else {
            owner.listener.onTouchUp();
        }
    }
}
