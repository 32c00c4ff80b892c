/*
 * A horizontal scroll view that can stop stealing touch gestures from its children. The switch is
 * set with setTouchDis.
 */
package app.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.util4.GuardUtils;

public final class InterceptScrollView extends HorizontalScrollView {

    /**
     * Defaults to false, so interception is off until setTouchDis(true) is called.
     */
    public boolean interceptEnabled;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public final void setTouchDis(boolean enabled) {
        this.interceptEnabled = enabled;
    }

    // Touch events are only intercepted while interception is enabled.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        GuardUtils.requireNonNullParam(motionEvent, "motionEvent");
        // Short-circuits, so while disabled the superclass never sees these events.
        return this.interceptEnabled && super.onInterceptTouchEvent(motionEvent);
    }
}
