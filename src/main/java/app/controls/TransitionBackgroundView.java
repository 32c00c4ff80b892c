/*
 * Control view whose rounded background is a two-layer TransitionDrawable that can crossfade
 * between translucent black and mostly opaque white.
 */
package app.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import dev.norletor.controlcenter.util.DialogUtil;

public final class TransitionBackgroundView extends AppIconControlView {

    public final TransitionDrawable gradient;

    public TransitionBackgroundView(Context context) {
        super(context);
        Context viewContext = getContext();
        // The corner radius is 22% of the shortest screen side, for example 1080 gives about 237.
        float cornerRadius = ((DialogUtil.getShortestScreenSide(viewContext) * 22) / 100);

        Drawable activeBg = DialogUtil.createRoundedBackground(cornerRadius, Color.parseColor("#70000000"));
        Drawable inactiveBg = DialogUtil.createRoundedBackground(cornerRadius, Color.parseColor("#c3ffffff"));

        // Layer 0, the dark background, shows first; startTransition fades to layer 1, the light
        // one.
        this.gradient = new TransitionDrawable(new Drawable[]{activeBg, inactiveBg});

        setBackground(gradient);
    }
}
