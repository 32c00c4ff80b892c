/*
 * Turns a released Back key into a reset of the group's swipe position, but only while the group
 * is showing; every other key and state goes unhandled.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public BackKeyListener(CustomViewGroup group) {
        this.group = group;
    }

    public final CustomViewGroup group;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP handles each press once, although the key also delivers an
        // ACTION_DOWN.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && group.isShowing) {
            group.swipeCallback.resetPosition();
            return true;
        }
        return false;
    }
}
