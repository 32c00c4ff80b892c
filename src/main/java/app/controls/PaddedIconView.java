/*
 * Base tile view holding one ImageView that fills the tile, inset by padding scaled to the screen.
 */
package app.controls;

import android.content.Context;
import android.widget.ImageView;

import app.controlcenter.tile.BaseView;

public abstract class PaddedIconView extends BaseView {
    public final ImageView iconView;

    public PaddedIconView(Context context) {
        super(context);
        int screenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        // Padding is 4.4% of the shorter screen side, for example 1080 × 4.4 / 100 = 47.52,
        // truncated to 47 px.
        int padding = (int) ((((float) screenSize) * 4.4f) / 100.0f);

        iconView = new ImageView(context);
        iconView.setPadding(padding, padding, padding, padding);
        // Both -1 values are MATCH_PARENT, so the icon takes the whole tile minus its padding.
        addView(iconView, -1, -1);
    }

    public final ImageView getImage() {
        return iconView;
    }
}
