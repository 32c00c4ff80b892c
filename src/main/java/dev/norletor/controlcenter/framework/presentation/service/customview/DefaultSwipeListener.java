/*
 * Default GestureCallback for a CustomViewGroup. It logs every gesture to standard output and
 * forwards moves to CustomViewGroup.onSwipeMove. A click, or a swipe toward any side other than
 * currentSide, schedules a reset. A cancelled touch on a group with a fully transparent background
 * marks the group showing and dragging, then restarts its touch handling.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;

public final class DefaultSwipeListener implements GestureCallback {
    public DefaultSwipeListener(CustomViewGroup group) {
        this.group = group;
    }

    public final CustomViewGroup group;

    @Override
    public final void onTouchUp() {
        String message = "Swipe listener: touch up";
        System.out.println(message);
    }

    @Override
    public final void onMoveVertical(float y) {
        String message = "Swipe listener: move vertical " + y;
        System.out.println(message);
        // The distance is only logged; onSwipeMove receives just the group.
        CustomViewGroup.onSwipeMove(group);
    }

    @Override
    public final void onSwipeUp() {
        String message = "Swipe listener: swipe up";
        System.out.println(message);
        // Only a currentSide of 2 keeps the position after an upward swipe. Bottom, left and right
        // swipes check 3, 0 and 1 in the same way.
        if (group.currentSide != 2) {
            resetPosition();
        }
    }

    /**
     * The reset waits 200 ms and then runs GroupTask action 2, which clears dragging and showing.
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one.
     */
    @Override
    public final void resetPosition() {
        this.group.getAdapterVertical();
        this.group.getAdapterHorizontal();
        (new Handler()).postDelayed((Runnable)(new GroupTask(this.group, 2)), 200L);
    }

    @Override
    public final void onDoubleClick() {
        String message = "Swipe listener: double click";
        System.out.println(message);
    }

    @Override
    public final void onSwipeBottom() {
        String message = "Swipe listener: swipe bottom";
        System.out.println(message);
        if (group.currentSide != 3) {
            resetPosition();
        }
    }

    @Override
    public final void onSwipeLeft() {
        String message = "Swipe listener: swipe left";
        System.out.println(message);
        if (group.currentSide != 0) {
            resetPosition();
        }
    }

    @Override
    public final void onCancelTouch() {
        String message = "Swipe listener: cancel touch";
        System.out.println(message);
        Drawable background = group.getBackground();
        if (background != null) {
            final int i = background.getAlpha();
            // Only an alpha of exactly 0 triggers the restart; any visible background leaves the
            // group untouched.
            boolean requierAction = (i == 0);
            if (requierAction) {
                CustomViewGroup.setShowing(group, true);
                CustomViewGroup.setDragging(group, true);
                MotionEvent.obtain(0L, 0L, 0, 0.0F, 0.0F, 0);
                group.restartTouch();
                group.getAdapterVertical();
                group.getAdapterHorizontal();
            }

        }
    }

    @Override
    public final void onMoveHorizontal(float x) {
        String message = "Swipe listener: move horizontal " + x;
        System.out.println(message);
        CustomViewGroup.onSwipeMove(this.group);
    }

    @Override
    public final void onSwipeRight() {
        String message = "Swipe listener: swipe right";
        System.out.println(message);
        if (group.currentSide != 1) {
            resetPosition();
        }
    }

    @Override
    public final void onLongClick() {
        String message = "Swipe listener: long click";
        System.out.println(message);
    }

    @Override
    public final void onClick() {
        String message = "Swipe listener: click";
        System.out.println(message);
        resetPosition();
    }
}
