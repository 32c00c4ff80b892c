/*
 * Silent tile that crossfades its background and updates its SilentIconView, either with the
 * circle animation or at once. silentView and transition are not set in this constructor, so they
 * must be assigned before setSilent is called.
 */
package app.controls;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;

import com.controlcenter.ios.controlcenter.R;

public final class SilentTileView extends PaddedIconView {
    public SilentIconView silentView;
    public TransitionDrawable transition;

    public boolean silent;

    public SilentTileView(Context context) {
        super(context);
    }

    public final void setSilent(boolean enabled, boolean animate) {
        // The crossfade runs only when the state changes: forward over 100 ms when turning silent
        // on, reverse when turning it off.
        if (silent != enabled) {
            silent = enabled;
            if (!enabled) {
                transition.reverseTransition(100);
            } else {
                transition.startTransition(100);
            }
        }
        SilentIconView silentIconView = silentView;
        silentIconView.silentOn = enabled;
        if (animate) {
            silentIconView.animating = true;
            silentIconView.setRadius(0);
            // Removing the pending task first restarts the animation from radius 0 instead of
            // running two loops that grow the radius twice as fast.
            silentIconView.uiHandler.removeCallbacks(silentIconView.redrawTask);
            silentIconView.uiHandler.post(silentIconView.redrawTask);
        } else {
            // Without animation the icon for the new state is decoded and shown straight away.
            if (enabled) {
                silentIconView.iconBitmap = BitmapFactory.decodeResource(silentIconView.getResources(), R.drawable.ic_silent_on);
            } else {
                silentIconView.iconBitmap = BitmapFactory.decodeResource(silentIconView.getResources(), R.drawable.ic_silent);
            }
            silentIconView.invalidate();
        }
    }
}
