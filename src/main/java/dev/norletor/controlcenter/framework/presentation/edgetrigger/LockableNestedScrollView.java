/*
 * NestedScrollView whose scrolling can be switched off with setScrollingEnabled; it starts
 * enabled.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView
        extends NestedScrollView
{
    public boolean scrollingEnabled;

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        scrollingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        // With scrolling off, false is returned without calling super, so touches are neither
        // intercepted nor consumed and they reach the children.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        return scrollingEnabled && super.onTouchEvent(event);
    }

    /**
     * The new value takes effect from the next touch event.
     */
    public void setScrollingEnabled(boolean enabled)
    {
        scrollingEnabled = enabled;
    }
}
