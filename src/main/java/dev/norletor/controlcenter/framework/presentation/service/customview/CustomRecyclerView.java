/*
 * A RecyclerView that watches whole gestures after normal dispatch has already run. On down it
 * records the touch point and the scroll state. On each later move it adds the scroll state to a
 * running total. On release it does two things: it runs onClickOutSite if no child lay under the
 * down point, and it hides the nearest CustomViewGroup ancestor when the list is settling with a
 * zero total. The list's own result is always returned unchanged.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import ad.Action;

public final class CustomRecyclerView extends RecyclerView {
    public MotionEvent downEvent;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int downScrollState;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Super runs first, so getScrollState below already reflects this event.
        boolean isConsume = super.dispatchTouchEvent(ev);

        Integer event = (ev != null) ? ev.getAction() : null;
        if (event == null || event != MotionEvent.ACTION_DOWN) {
            if (event == null || event != MotionEvent.ACTION_UP) {
                // States are summed (idle 0, dragging 1, settling 2), so any event seen while not
                // idle makes the total nonzero. A tap that stays idle until release keeps it at 0.
                downScrollState += getScrollState();
            } else {
                if (downEvent != null) {
                    // The down coordinates are used, so a touch that began on empty space counts
                    // as outside even if it ends over a child.
                    View childUnder = findChildViewUnder(downEvent.getX(), downEvent.getY());
                    if (childUnder == null) {
                        Action callback = onClickOutSite;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                if (downScrollState == 0) {
                    // The group is hidden only when a settle began without any earlier drag in
                    // this gesture.
                    if (getScrollState() == SCROLL_STATE_SETTLING) {
                        ViewParent parent = getParent();
                        while (parent != null) {
                            try {
                                if (parent instanceof CustomViewGroup) {
                                    ((CustomViewGroup) parent).hideGroup();
                                    return isConsume;
                                }
                                parent = parent.getParent();
                            } catch (Exception e) {
                                Log.d("ggg", "hideGroup: " + e.getMessage());
                                return isConsume;
                            }
                        }
                    }
                }
            }
        } else {
            // The copy is made only to keep the X and Y; its times and action are zero.
            downEvent = MotionEvent.obtain(0L, 0L, 0, ev.getX(), ev.getY(), 0);
            downScrollState = getScrollState();
        }

        return isConsume;
    }

    public Action onClickOutSite;

    public final Action getOnClickOutSite() {
        return this.onClickOutSite;
    }

    public final void setOnClickOutSite(Action action) {
        this.onClickOutSite = action;
    }
}
