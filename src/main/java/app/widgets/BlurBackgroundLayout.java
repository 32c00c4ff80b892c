/*
 * Shows a full-size, center-cropped image under a translucent black overlay that dims it. The
 * image starts as a bundled drawable, and setBgBlur swaps in a supplied bitmap.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.controlcenter.ios.controlcenter.R;

public final class BlurBackgroundLayout extends RelativeLayout {

    public final ImageView blurImage;

    public final void setBgBlur(Bitmap bitmap) {
        blurImage.setVisibility(VISIBLE);
        blurImage.setImageBitmap(bitmap);
    }

    public BlurBackgroundLayout(Context context) {
        super(context);
        blurImage = new ImageView(context);
        blurImage.setImageResource(R.drawable.bg_blur);
        blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both width and height. The overlay is added after the image, so
        // it draws on top of it and tints whatever bitmap is shown.
        addView(blurImage, -1, -1);

        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#50000000"));
        addView(view, -1, -1);
    }
}
