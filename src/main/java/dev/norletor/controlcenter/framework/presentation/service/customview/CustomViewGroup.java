/*
 * Holds the panel's two RecyclerView adapters and its showing, dragging and hidden flags. It sends
 * every touch to swipeListener, which reports gestures to swipeCallback, a DefaultSwipeListener
 * built over this group. Static helpers set the flags from outside. startShowAnimation makes every
 * child visible and fades the group in over 300 ms. startHideAnimation fades it out and passes the
 * first child, or the group itself when it has no children, to GroupAnimatorListener. The back key
 * goes to BackKeyListener.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Container of the legacy RecyclerView panel. Its touches go to an OnSwipeTouchListener whose
 * callback is a DefaultSwipeListener; it shows and hides its children with a fade.
 */
public class CustomViewGroup extends FrameLayout {
    /** Side the group opens from: 0 left, 1 right, 2 up, 3 bottom. */
    public int currentSide;
    public boolean isShowing;
    /**
     * Starts as true, so the group counts as hidden until startShowAnimation or restartTouch
     * clears the flag.
     */
    public boolean isHidden = true;
    public boolean isDragging;
    public RecyclerView.Adapter<?> adapterVertical;
    public RecyclerView.Adapter<?> adapterHorizontal;
    /**
     * Created by a field initializer, which runs before the constructor body, so it already exists
     * when swipeListener is built around it.
     */
    public final GestureCallback swipeCallback = new DefaultSwipeListener(this);
    public final OnSwipeTouchListener swipeListener;

    public CustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeListener = new OnSwipeTouchListener(context, swipeCallback);
        setOnKeyListener(new BackKeyListener(this));
    }

    public final RecyclerView.Adapter<?> getAdapterVertical() {
        return adapterVertical;
    }

    public final RecyclerView.Adapter<?> getAdapterHorizontal() {
        return adapterHorizontal;
    }

    /** Makes the children visible again after a hide. */
    public final void restartTouch() {
        isHidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            setChildVisible(getChildAt(i), true);
        }
    }

    public final void hideGroup() {
        // Posted rather than run at once, so the GroupTask runs later on the view's UI thread
        // queue.
        post(new GroupTask(this, 1));
    }

    public final void setChildVisible(View view, boolean visible) {
        // INVISIBLE keeps each child's layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeListener.onTouch(this, event);
    }

    public static void onSwipeMove(CustomViewGroup group) {
        setDragging(group, true);
    }

    public static void setShowing(CustomViewGroup group, boolean showing) {
        group.isShowing = showing;
    }

    public static void setDragging(CustomViewGroup group, boolean dragging) {
        group.isDragging = dragging;
    }

    public static void startShowAnimation(CustomViewGroup group) {
        group.isHidden = false;
        group.isShowing = true;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.setChildVisible(group.getChildAt(i), true);
        }
        // The listener is cleared here, so a GroupAnimatorListener left from an earlier hide is
        // not called when this fade-in ends.
        group.animate().alpha(1f).setDuration(300L).setListener(null).start();
    }

    public static void startHideAnimation(CustomViewGroup group) {
        View child = group.getChildCount() > 0 ? group.getChildAt(0) : group;
        group.animate().alpha(0f).setDuration(300L).setListener(new GroupAnimatorListener(group, child)).start();
    }
}
