/*
 * Horizontal progress bar drawn as two rounded strips: a background across the full width and a
 * filled strip whose right edge follows the last setProgress value. Call setMax before
 * setProgress, because setProgress scales the value by the width over max. onDraw only reads the
 * stored pixel edge.
 */
package dev.norletor.controlcenter.framework.presentation.splash.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.controlcenter.ios.controlcenter.R;

public final class ProgressCustom extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded ends.
     */
    public final Paint backgroundPaint = new Paint(1);
    public final Paint progressPaint = new Paint(1);
    public final RectF backgroundRect;
    public final RectF progressRect;
    // Right edge of the filled part, in pixels
    public float progress;
    public int max;

    public ProgressCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new Paint(1);
        backgroundRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        progressRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        new Rect();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_background_progress_sp));
        backgroundPaint.setStrokeWidth(2.0F);
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        backgroundPaint.setStyle(style);
        Paint.Join join = Paint.Join.ROUND;
        backgroundPaint.setStrokeJoin(join);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_progress));
        progressPaint.setStrokeWidth(2.0F);
        progressPaint.setStyle(style);
        progressPaint.setStrokeJoin(join);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both strips span 5 to 12 px vertically, with a 2 px inset at each end.
        backgroundRect.top = 5.0F;
        backgroundRect.bottom = 12.0F;
        backgroundRect.left = 2.0F;
        backgroundRect.right = getWidth() - 2.0F;
        progressRect.top = 5.0F;
        progressRect.bottom = 12.0F;
        progressRect.left = 2.0F;
        // progress is an absolute pixel edge, so progress 120 gives a filled strip from x 2 to x
        // 118.
        progressRect.right = progress - 2.0F;
        // The corner radius is 100 divided by the display density, so at density 2.0 it is 50 px.
        canvas.drawRoundRect(backgroundRect,
                100.0F / getContext().getResources().getDisplayMetrics().density,
                100.0F / getContext().getResources().getDisplayMetrics().density,
                backgroundPaint);
        canvas.drawRoundRect(progressRect,
                100.0F / getContext().getResources().getDisplayMetrics().density,
                100.0F / getContext().getResources().getDisplayMetrics().density,
                progressPaint);
    }

    public final void setProgress(int progreess) {
        if (getWidth() > 0) {
            // This is integer arithmetic: width 300, max 100 and value 40 give 300*40/100 = 120
            // px. A max of 0 throws ArithmeticException here. Before layout, when the width is 0,
            // the old edge is kept.
            progress = getWidth() * progreess / max;
        }
        // The view is redrawn even when the width was zero and progress did not change.
        invalidate();
    }

    public final void setMax(int max) {
        this.max = max;
    }
}
