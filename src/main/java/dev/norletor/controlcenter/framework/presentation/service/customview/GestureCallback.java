package dev.norletor.controlcenter.framework.presentation.service.customview;

/**
 * What OnSwipeTouchListener reports about a gesture on the view it listens to: per-step drags on
 * one axis, a swipe in one of four directions, a reset when the drag was too short, taps and the
 * end of the touch.
 */
public interface GestureCallback {
    void onTouchUp();

    void onMoveVertical(float y);

    void onMoveHorizontal(float x);

    void onSwipeUp();

    void onSwipeBottom();

    void onSwipeLeft();

    void onSwipeRight();

    void resetPosition();

    void onClick();

    void onDoubleClick();

    void onLongClick();

    void onCancelTouch();
}
