// Stand-in for divyanshu's ColorSeekBar (not served here): a horizontal seek bar over a colour list
// (red, yellow, green, cyan, blue, magenta, red). The thumb's position (0..1) picks the colour,
// blended between neighbouring entries; dragging it reports the colour to the listener.
package com.divyanshu.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float thumbRadius;
    private float position;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Custom attributes from the layout are ignored here, and the colours always come from the
     * fixed COLORS list. The library instead reads its own styleable attributes, such as a colour
     * list.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        float scaled = position * (COLORS.length - 1);
        int index = Math.min((int) scaled, COLORS.length - 2);
        return ColorUtils.blendARGB(COLORS[index], COLORS[index + 1], scaled - index);
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = Math.max(0f, Math.min(1f, position));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float half = thumbRadius / 3;
        bar.set(getPaddingLeft() + thumbRadius, h / 2f - half, w - getPaddingRight() - thumbRadius, h / 2f + half);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        float x = bar.left + position * bar.width();
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, bar.centerY(), thumbRadius * 0.75f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bar.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPosition((event.getX() - bar.left) / bar.width());
                if (listener != null) {
                    listener.onColorChangeListener(getColor());
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
