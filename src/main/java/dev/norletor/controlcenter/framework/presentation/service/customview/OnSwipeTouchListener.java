/*
 * Turns raw touches on a view into GestureCallback events. Each event first updates the down and
 * delta fields here, then goes to a GestureDetector. That detector's SwipeGestureListener writes
 * direction, scrolling and scrollDistance back onto this object. On release, a SettleRunnable runs
 * 100 ms later to judge the swipe from this shared state, unless a new touch removes it first.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class OnSwipeTouchListener implements View.OnTouchListener {
    public final int screenWidth;
    public boolean settled;
    public VectorTouch direction;
    public float scrollDistance;
    public boolean scrolling;
    public float downX;
    public float downY;
    public float deltaX;
    public float deltaY;

    public OnSwipeTouchListener(Context context, GestureCallback listener) {
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
        this.listener = listener;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public final GestureDetector gestureDetector;
    public final GestureCallback listener;

    public final SettleRunnable pendingCheck = new SettleRunnable(this);
    public final Handler handler = new Handler();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = event.getAction();
        if (i == MotionEvent.ACTION_DOWN) {
            this.settled = false;
            // Removing the pending check stops a previous gesture's settle pass, including its 250
            // ms repost, from firing during the new gesture.
            this.handler.removeCallbacks(pendingCheck);
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            this.scrolling = false;
            this.scrollDistance = 0.0F;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.handler.postDelayed(pendingCheck, 100L);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // downX is overwritten on each move, so deltaX is the last step only: moving from 100
            // to 108 gives 8. Flings use its sign.
            this.deltaX = event.getRawX() - this.downX;
            this.deltaY = event.getRawY() - this.downY;
            this.downX = event.getRawX();
            this.downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.listener.onCancelTouch();
        }

        // The detector sees the event only after the fields above are updated, and returning true
        // keeps the following events coming.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }
}
