/*
 * Callbacks of the GestureDetector owned by an OnSwipeTouchListener. onDown clears the axis lock.
 * The first scroll that leaves an 11 px box locks the dominant axis, and later scrolls report the
 * distance from the gesture start along that axis. Flings, taps and long presses become
 * GestureCallback calls, and a fling clears scrolling so the delayed settle pass leaves the
 * decision to it.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public SwipeGestureListener(OnSwipeTouchListener owner) {
        super();
        this.owner = owner;
    }

    public final OnSwipeTouchListener owner;

    @Override
    public final boolean onDown(MotionEvent e) {
        VectorTouch touch = VectorTouch.NULL;
        owner.direction = touch;
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        VectorTouch direction = owner.direction;
        if (direction == VectorTouch.NULL) {
            // scrolling is set even before an axis locks, so a drag that never leaves the box
            // still settles to a reset.
            owner.scrolling = true;
            float dx = e2.getRawX() - e1.getRawX();
            float dy = e2.getRawY() - e1.getRawY();
            // dx 5 and dy 12 leave the box with a larger dy, so the axis locks to VERTICAL. dx 8
            // and dy 9 stay NULL until a later scroll, and a tie goes to HORIZONTAL.
            if (!((Math.abs(dx) <= (float) 11)
                    && (Math.abs(dy) <= (float) 11))) {
                if (Math.abs(dy) > Math.abs(dx)) {
                    owner.direction = VectorTouch.VERTICAL;
                } else {
                    owner.direction = VectorTouch.HORIZONTAL;
                }
            }
        } else if (direction == VectorTouch.VERTICAL) {
            // e1 is the gesture's down event, so this is the total distance, not a step.
            owner.scrollDistance = e2.getRawY() - e1.getRawY();
            owner.listener.onMoveVertical(owner.scrollDistance);
        } else {
            owner.scrollDistance = e2.getRawX() - e1.getRawX();
            owner.listener.onMoveHorizontal(owner.scrollDistance);
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.scrolling = false;
        VectorTouch direction = owner.direction;
        if (direction != VectorTouch.HORIZONTAL) {
            // A fling before any axis locks resets and reports it as unhandled.
            if (direction != VectorTouch.VERTICAL) {
                owner.listener.resetPosition();
                return false;
            } else {
                float dy = e2.getRawY() - e1.getRawY();
                // A vertical fling that has moved 20 px or less in total counts as no swipe.
                if (Math.abs(dy) <= (float) 20) {
                    owner.listener.resetPosition();
                    return false;
                } else {
                    GestureCallback callback;
                    if (dy > (float) 0) {
                        // The last move step must agree with the fling, and a zero step counts as
                        // agreeing. Dragging down 200 px and then back up 3 px gives deltaY -3, so
                        // the result is a reset instead of onSwipeBottom.
                        if (owner.deltaY >= (float) 0) {
                            callback = owner.listener;
                            callback.onSwipeBottom();
                            return true;
                        } else {
                            owner.listener.resetPosition();
                            return true;
                        }
                    } else if (owner.deltaY <= (float) 0) {
                        callback = owner.listener;
                        callback.onSwipeUp();
                        return true;
                    } else {
                        owner.listener.resetPosition();
                        return true;
                    }
                }
            }
        } else {
            float dx = e2.getRawX() - e1.getRawX();
            if (Math.abs(dx) <= (float) 20) {
                owner.listener.resetPosition();
                return false;
            } else {
                GestureCallback callback;
                if (dx > (float) 0) {
                    // Same rule on the X axis, using the last horizontal step.
                    if (owner.deltaX >= (float) 0) {
                        callback = owner.listener;
                        callback.onSwipeRight();
                        return true;
                    } else {
                        owner.listener.resetPosition();
                        return true;
                    }
                } else if (owner.deltaX <= (float) 0) {
                    callback = owner.listener;
                    callback.onSwipeLeft();
                    return true;
                } else {
                    owner.listener.resetPosition();
                    return true;
                }
            }
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // The base call does nothing here; the long click is reported once the press is held.
        owner.listener.onLongClick();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        owner.listener.onDoubleClick();
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector confirms a single tap only after the double-tap timeout, so a double tap
        // does not also produce onClick.
        owner.listener.onClick();
        return super.onSingleTapConfirmed(e);
    }
}
