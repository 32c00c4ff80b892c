/*
 * Gives a view a press effect: it shrinks to 90% on touch down and returns to full size on up, on
 * cancel, or when the finger leaves the bounds recorded at down. A release inside those bounds
 * fires the action, throttled by delayMillis.
 */
package dev.norletor.controlcenter.util;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ad.Action;

import app.util4.GuardUtils;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final long delayMillis;
    public final Action action;
    public long lastPressTime;
    public Rect bounds;

    public ScaleTouchListener(long delayMillis, Action action) {
        this.delayMillis = delayMillis;
        this.action = action;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GuardUtils.requireNonNullParam(v, "v");
        GuardUtils.requireNonNullParam(event, "event");
        // ACTION_DOWN: records the view's bounds in parent coordinates and shrinks it to 90%.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Scaling does not move getLeft, getTop, getRight or getBottom, so these bounds stay
            // valid for the whole gesture.
            this.bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.setScaleX(0.9F);
            v.setScaleY(0.9F);
        } else {
            Rect bounds = this.bounds;
            if (bounds != null) {
                GuardUtils.requireNonNull(bounds);
                // getX and getY are relative to the view, so adding getLeft and getTop gives
                // parent coordinates to match bounds; e.g. with bounds from 100 to 300 across, x
                // 250 gives 350, which is outside, so the press is abandoned.
                if (!bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    v.setScaleX(1.0F);
                    v.setScaleY(1.0F);
                    return false;
                }
            }

            // ACTION_UP inside the bounds restores scale and fires action at most once per
            // delayMillis, with lastPressTime stamped before action runs.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setScaleX(1.0F);
                v.setScaleY(1.0F);
                if (SystemClock.elapsedRealtime() - this.lastPressTime >= this.delayMillis) {
                    this.lastPressTime = SystemClock.elapsedRealtime();
                    this.action.invoke();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // ACTION_CANCEL restores scale without firing action.
                v.setScaleX(1.0F);
                v.setScaleY(1.0F);
            }
        }

        // Returning true keeps the gesture's later events coming to this listener; a MOVE inside
        // the bounds just keeps the shrunken scale.
        return true;
    }
}
