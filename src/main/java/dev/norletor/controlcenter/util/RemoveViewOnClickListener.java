/*
 * Dismisses a view from its FrameLayout on click, ahead of a delayed removal. The
 * RemoveViewRunnable passed in is that removal; onClick first cancels its pending posts on
 * handler, then removes the view at once, so the runnable does not run later against a view
 * already gone. Both switch branches do the same, so kind does not change behaviour.
 */
package dev.norletor.controlcenter.util;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util4.GuardUtils;

public final class RemoveViewOnClickListener implements View.OnClickListener {
    public final int kind;
    public final Handler handler;
    public final Runnable runnable;
    public final ViewGroup viewGroup;
    public final View view;

    /**
     * The parameters are typed RemoveViewRunnable and FrameLayout, but the fields keep them as
     * Runnable and ViewGroup.
     */
    public RemoveViewOnClickListener(Handler handler, RemoveViewRunnable runnable, FrameLayout viewGroup, View view, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.runnable = runnable;
        this.viewGroup = viewGroup;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Handler handler;
        Runnable runnable;
        ViewGroup viewGroup;
        View view1;
        switch (kind) {
            case 0:
                handler = this.handler;
                runnable = this.runnable;
                viewGroup = this.viewGroup;
                view1 = this.view;
                GuardUtils.requireNonNullParam(handler, "$handler");
                GuardUtils.requireNonNullParam(runnable, "$runnable");
                GuardUtils.requireNonNullParam(viewGroup, "$viewGroup");
                GuardUtils.requireNonNullParam(view1, "$view");
                // removeCallbacks drops every pending post of this runnable on this handler, not
                // just the next one.
                handler.removeCallbacks(runnable);
                viewGroup.removeView(view1);
                break;
            default:
                handler = this.handler;
                runnable = this.runnable;
                viewGroup = this.viewGroup;
                view1 = this.view;
                GuardUtils.requireNonNullParam(handler, "$handler");
                GuardUtils.requireNonNullParam(runnable, "$runnable");
                GuardUtils.requireNonNullParam(viewGroup, "$viewGroup");
                GuardUtils.requireNonNullParam(view1, "$view");
                handler.removeCallbacks(runnable);
                viewGroup.removeView(view1);
        }
    }
}
