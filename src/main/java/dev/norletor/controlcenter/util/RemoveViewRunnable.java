/*
 * Removes a stored view from its FrameLayout when run; RemoveViewOnClickListener holds the same
 * runnable and cancels it with handler.removeCallbacks when it removes the view on click. Both
 * switch branches do the same, so kind does not change behaviour.
 */
package dev.norletor.controlcenter.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util4.GuardUtils;

public final class RemoveViewRunnable implements Runnable {
    public final int kind;
    public final ViewGroup viewGroup;
    public final View view;

    /**
     * The parameter order is kind, view, viewGroup, unlike RemoveViewOnClickListener, which takes
     * the viewGroup before the view.
     */
    public RemoveViewRunnable(int kind, View view, FrameLayout viewGroup) {
        this.kind = kind;
        this.viewGroup = viewGroup;
        this.view = view;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ViewGroup viewGroup;
        View view;
        switch (kind) {
            case 0:
                viewGroup = this.viewGroup;
                view = this.view;
                GuardUtils.requireNonNullParam(viewGroup, "$viewGroup");
                GuardUtils.requireNonNullParam(view, "$view");

                // Any exception from removeView is swallowed, so a failed removal ends run
                // quietly.
                try {
                    viewGroup.removeView(view);
                } catch (Exception ignored) {
                }
                break;
            default:
                viewGroup = this.viewGroup;
                view = this.view;
                GuardUtils.requireNonNullParam(viewGroup, "$viewGroup");
                GuardUtils.requireNonNullParam(view, "$view");

                try {
                    viewGroup.removeView(view);
                } catch (Exception ignored) {
                }
        }
    }
}
