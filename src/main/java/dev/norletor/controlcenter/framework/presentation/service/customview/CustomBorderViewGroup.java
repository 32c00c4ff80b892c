/*
 * A container that can round its content: after each layout it rebuilds a rounded-rectangle path
 * inside its padding, then uses it either to clip the children or to paint a shape behind them. If
 * both flags are set, clipping wins and no border is drawn. The border color, radius and both
 * flags come from the CustomView styled attributes. A finger lifted anywhere on it hides the
 * nearest CustomViewGroup ancestor, and every touch is consumed.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.controlcenter.ios.controlcenter.R;
import dev.norletor.controlcenter.util.DialogUtil;

public final class CustomBorderViewGroup extends BaseViewGroup {
    public float cornerRadius = 50;
    public int borderColor = Color.parseColor("#80000000");
    public boolean drawBorder;
    public boolean clipContent;

    public CustomBorderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 36dp default replaces the field initializer of 50, so a layout without a radius
        // attribute gets a radius that scales with screen density.
        cornerRadius = (float) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
        borderPaint.setColor(borderColor);
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.CustomView);
            try {
                // Attribute indices are 0 color, 1 radius, 2 drawBorder and 3 clipContent; each
                // falls back to the current value or to false.
                setTypeArray(a);
            } finally {
                a.recycle();
            }
        }
        check = true;
    }

    private final void setTypeArray(TypedArray typeArray) {
        cornerRadius = typeArray.getDimension(1, cornerRadius);
        drawBorder = typeArray.getBoolean(2, false);
        borderColor = typeArray.getColor(0, borderColor);
        borderPaint.setColor(borderColor);
        clipContent = typeArray.getBoolean(3, false);
    }

    public final Paint borderPaint = new Paint(1 /* ANTI_ALIAS_FLAG */);

    public Path borderPath;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the clip from leaking past this view's own children.
        canvas.save();
        if (clipContent) {
            if (borderPath != null) {
                canvas.clipPath(borderPath);
            }
        } else if (drawBorder) {
            if (borderPath != null) {
                // The path is drawn before super.dispatchDraw, so the shape sits behind the
                // children rather than over them.
                canvas.drawPath(borderPath, borderPaint);
            }
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        // For example, a 300x200 view with 10px padding on all sides gets a path spanning 10..290
        // across and 10..190 down. Both corner radii use the same cornerRadius.
        borderPath = DialogUtil.createRoundedRectPath(left, top, right, bottom, cornerRadius, cornerRadius);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A null event yields a null action and falls through to the final return true.
        Integer action = (event != null) ? event.getActionMasked() : null;
        if (action != null) {
            if (action == MotionEvent.ACTION_UP) {
                event.getX();
                event.getY();

                ViewParent parent = getParent();
                Log.d("TAG", "hideGroup: ");
                // The walk goes up the parent chain and stops at the first CustomViewGroup. If no
                // such ancestor exists, the loop ends when the parent becomes null.
                while (parent != null) {
                    try {
                        if (parent instanceof CustomViewGroup) {
                            Log.d("TAG", "hideGroup: 2");
                            ((CustomViewGroup) parent).hideGroup();
                            return true;
                        }
                        parent = parent.getParent();
                    } catch (Exception e) {
                        // Any failure while walking still consumes the event.
                        return true;
                    }
                }
            }
        }
        return true;
    }

    public final void setBackgroundBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
        // postInvalidate allows the color to be changed from a thread other than the UI thread.
        postInvalidate();
    }


    public boolean check;

    public final boolean getCheck() {
        return this.check;
    }

    public final void setCheck(boolean check) {
        this.check = check;
    }

}
