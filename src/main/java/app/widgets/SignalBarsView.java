/*
 * Draws a four-bar signal meter in white. Bars below the level set by setStatus are lit; the level
 * starts at 2. Each bar's bounds are percentages of the view size, written into one reused RectF.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.util4.GuardUtils;

public final class SignalBarsView extends View {

    public final Paint barPaint;
    public final RectF barRect;
    /**
     * Values of 4 or more light every bar, and 0 or less lights none.
     */
    public int level;


    public final void setStatus(int status) {
        level = status;
        invalidate();
    }

    // Draws four bars of increasing height; bars below the level are opaque, the rest dimmed.
    @Override
    public final void onDraw(Canvas canvas) {
        GuardUtils.requireNonNullParam(canvas, "canvas");
        super.onDraw(canvas);
        // Example: a 95 px wide view gets 5 px corners.
        float radius = (float) getWidth() / 19.0f;
        for (int i = 0; i < 4; i++) {
            if (i < level) {
                barPaint.setAlpha(255);
            } else {
                barPaint.setAlpha(65);
            }
            RectF rectF = barRect;
            // Bars 0–3 span x 0–17.7%, 27.4–45.2%, 54.8–72.6% and 82.3–100%. Their tops are at
            // 61.5%, 46.2%, 23.1% and 0% of the height, and all reach the bottom.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        rectF.set((((float) getWidth()) * 82.3f) / 100.0f, 0.0f, (float) getWidth(), (float) getHeight());
                    } else {
                        rectF.set((((float) getWidth()) * 54.8f) / 100.0f, (((float) getHeight()) * 23.1f) / 100.0f, (((float) getWidth()) * 72.6f) / 100.0f, (float) getHeight());
                    }
                } else {
                    rectF.set((((float) getWidth()) * 27.4f) / 100.0f, (((float) getHeight()) * 46.2f) / 100.0f, (((float) getWidth()) * 45.2f) / 100.0f, (float) getHeight());
                }
            } else {
                rectF.set(0.0f, (((float) getHeight()) * 61.5f) / 100.0f, (((float) getWidth()) * 17.7f) / 100.0f, (float) getHeight());
            }
            canvas.drawRoundRect(barRect, radius, radius, barPaint);
        }
    }

    public SignalBarsView(Context context) {
        super(context);

        barPaint = new Paint(1);
        // -1 is opaque white. Its alpha is overwritten for each bar in onDraw.
        barPaint.setColor(-1);
        barRect = new RectF();
        level = 2;
    }
}
