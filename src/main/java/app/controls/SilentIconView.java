/*
 * Draws the silent icon and animates a state change by erasing a circle that grows from the centre
 * of the icon. SilentTileView sets silentOn and animating, then posts redrawTask on the
 * main-thread handler. redrawTask enlarges radius and invalidates each frame, and onDraw clears
 * that circle. When the circle covers the width, the bitmap for the new state replaces the old
 * one.
 */
package app.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.controlcenter.ios.controlcenter.R;

public final class SilentIconView extends android.view.View {

    public Bitmap onBitmap;

    public final Paint clearPaint;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Runnable redrawTask;

    public Bitmap iconBitmap;

    public int radius;
    public boolean silentOn;
    public boolean animating;


    public Rect bounds;

    public SilentIconView(SilentTileView tileView, Context context) {
        super(context);
        // Grows the radius a step per frame until it covers the view, then shows the icon of the
        // new state.
        this.redrawTask = new Runnable() {
            @Override
            public void run() {
                // The step is a tenth of the width and at least 1, so the loop ends even when the
                // width is under 10 or still 0. For example, width 200 takes 20 px per run and
                // reaches 200 after ten runs, about 16 ms apart.
                radius += Math.max(1, getWidth() / 10);
                if (radius < getWidth()) {
                    invalidate();
                    uiHandler.postDelayed(this, 16L);
                    return;
                }
                // Clearing animating stops onDraw from cutting the circle. The old icon is shown,
                // with its growing hole, until this point.
                animating = false;
                iconBitmap = BitmapFactory.decodeResource(getResources(), silentOn ? R.drawable.ic_silent_on : R.drawable.ic_silent);
                invalidate();
            }
        };
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel the circle touches fully transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_silent);
        this.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_silent);
    }

    public final int getRadius() {
        return radius;
    }

    public final void setRadius(int i) {
        radius = i;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle keeps the size seen at the first draw.
        if (this.bounds == null) {
            this.bounds = new Rect(0, 0, getWidth(), getHeight());
        }
        if (iconBitmap != null) {
            Rect rect = bounds;
            // The offscreen layer confines the CLEAR circle to the icon pixels rather than
            // whatever lies beneath the view. restoreToCount then composites the layer back.
            int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(iconBitmap, null, rect, null);
            if (animating) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, clearPaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
