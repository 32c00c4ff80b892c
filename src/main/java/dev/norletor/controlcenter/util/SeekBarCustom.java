/*
 * Vertical slider whose filled part grows up from the bottom inside a rounded track, driven either
 * by setProgress or by dragging. onLayout sizes the track and builds its outline paths.
 * updatePosition and the touch handler turn progress into thumbY, the top offset of the fill.
 * onDraw paints the track, then the fill from thumbY down, then trims the fill to the rounded
 * shape. The check flag links the two inputs: once a touch sets it, setProgress stops overriding
 * the dragged position. setMax only stores the value, and thumbY changes at the next setProgress,
 * layout or touch.
 */
package dev.norletor.controlcenter.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.controlcenter.ios.controlcenter.R;

public final class SeekBarCustom extends View {
    /**
     * Set true on touch down and on move. While it is true, setProgress ignores its calls, until
     * setCheck(false) clears it.
     */
    public boolean check = false;
    public final Paint backgroundPaint = new Paint(1);
    public final Paint progressPaint = new Paint(1);
    /**
     * Used with xfermode on API 26 and above to erase drawn pixels outside the track. Its opaque
     * black only supplies the alpha that DST_OUT erases with.
     */
    public final Paint clearPaint = new Paint();
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public final RectF backgroundRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    public final RectF progressRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
    // Offset of the filled part's top edge below the top padding
    public float thumbY = getHeight() - 4.0F;
    /**
     * Starts at 1 so the divisions in updatePosition and onTouchEvent have a nonzero max before
     * setMax is called.
     */
    public int max = 1;
    /**
     * Stored inverted: setProgress(p) keeps max - p, so this measures the empty part above the
     * fill.
     */
    public int progress2;
    public float cornerRadius = 1.0F;
    public Path clipPath = new Path();
    // Covers everything outside the rounded track
    public Path clearPath = new Path();
    /**
     * thumbY and the touch Y are recorded at ACTION_DOWN. A drag adds the finger's offset from
     * touchDownY to thumbStartY.
     */
    public float thumbStartY;
    public float touchDownY;
    /**
     * Set when the finger has not started a drag within 300 ms. A drag then cannot start for the
     * rest of the gesture.
     */
    public boolean longPressed;
    public boolean moved;
    public int lastProgress;

    public SeekBarCustom(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_background_progress));
        backgroundPaint.setStrokeWidth(2.0F);
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        backgroundPaint.setStyle(style);
        Paint.Join join = Paint.Join.ROUND;
        backgroundPaint.setStrokeJoin(join);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_progress));
        progressPaint.setStrokeWidth(2.0F);
        progressPaint.setStyle(style);
        progressPaint.setStrokeJoin(join);
        // 24 dp in pixels, for example 72 px at density 3.0. The layout attribute read in
        // setTypeArray can replace it.
        cornerRadius = 24.0F * context.getResources().getDisplayMetrics().density;
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.BLACK);
        // DST_OUT erasing acts on the view's own hardware layer, so the clear path removes only
        // this view's pixels and not what lies beneath the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView);
            try {
                setTypeArray(typedArray);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading it throws.
                typedArray.recycle();
            }
        }
    }

    public final boolean getCheck() {
        return check;
    }

    public final void setCheck(boolean check) {
        this.check = check;
    }

    public final int getMAX() {
        return max;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final int getProgress2() {
        return progress2;
    }

    public final void setProgress2(int progress2) {
        this.progress2 = progress2;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes thumbY from progress2 now that the height is known, because setProgress may
        // have run before layout.
        updatePosition();
        RectF rect = backgroundRect;
        // The track fills the view minus its padding.
        rect.top = getPaddingTop();
        rect.bottom = (float) getHeight() - getPaddingBottom();
        rect.left = getPaddingLeft();
        rect.right = (float) getWidth() - getPaddingRight();

        // Rounded track outline
        float radius = cornerRadius;
        Path path = new Path();
        // Each corner is a quadratic curve with the rectangle's corner as its control point, which
        // approximates a rounded corner of cornerRadius.
        path.moveTo(rect.left, rect.bottom - radius);
        path.lineTo(rect.left, rect.top + radius);
        path.quadTo(rect.left, rect.top, rect.left + radius, rect.top);
        path.lineTo(rect.right - radius, rect.top);
        path.quadTo(rect.right, rect.top, rect.right, rect.top + radius);
        path.lineTo(rect.right, rect.bottom - radius);
        path.quadTo(rect.right, rect.bottom, rect.right - radius, rect.bottom);
        path.lineTo(rect.left + radius, rect.bottom);
        path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - radius);
        path.close();
        clipPath = path;

        // Area between the rounded track and the view bounds
        float outerRadius = cornerRadius;
        float width = getWidth();
        float height = getHeight();
        float rectLeft = rect.left;
        float rectTop = rect.top;
        float rectRight = rect.right;
        float rectBottom = rect.bottom;
        Path outside = new Path();
        float rightInner = rectRight - 1.0F;
        outside.moveTo(rightInner, rectTop);
        float rightCorner = rectRight - outerRadius;
        outside.lineTo(rightCorner, rectTop);
        float topCorner = rectTop + outerRadius;
        outside.quadTo(rectRight, rectTop, rectRight, topCorner);
        float topInner = rectTop + 1.0F;
        outside.lineTo(rectRight, topInner);
        outside.lineTo(rectRight, rectBottom - 1.0F);
        float bottomCorner = rectBottom - outerRadius;
        outside.lineTo(rectRight, bottomCorner);
        outside.quadTo(rectRight, rectBottom, rightCorner, rectBottom);
        outside.lineTo(rightInner, rectBottom);
        outside.lineTo(rectLeft + 1.0F, rectBottom);
        float leftCorner = outerRadius + rectLeft;
        outside.lineTo(leftCorner, rectBottom);
        outside.quadTo(rectLeft, rectBottom, rectLeft, bottomCorner);
        outside.lineTo(rectLeft, rectBottom - 1.0F);
        outside.lineTo(rectLeft, topInner);
        outside.lineTo(rectLeft, topCorner);
        outside.quadTo(rectLeft, rectTop, leftCorner, rectTop);
        float leftInner = rectLeft + 1.0F;
        outside.lineTo(leftInner, rectTop);
        outside.lineTo(leftInner, 0.0F);
        outside.lineTo(0.0F, 0.0F);
        outside.lineTo(0.0F, height);
        outside.lineTo(width, height);
        outside.lineTo(width, 0.0F);
        outside.lineTo(leftInner, 0.0F);
        outside.lineTo(leftInner, rectTop);
        outside.close();
        clearPath = outside;
    }

    public final void setMAX(int max) {
        this.max = max;
    }

    public final void setProgress(int progress2) {
        if (!check) {
            // Example: with max 100, setProgress(30) stores progress2 = 70, which leaves the
            // bottom 30 percent filled after updatePosition.
            this.progress2 = max - progress2;
            updatePosition();
            invalidate();
        }
    }

    public final void updatePosition() {
        if (getHeight() > 0) {
            int progress = this.progress2;
            // Integer math on the inner height: an inner height of 200 px, progress2 70 and max
            // 100 give thumbY 140, so the fill covers the bottom 60 px.
            thumbY = (getHeight() - getPaddingBottom() - getPaddingTop()) * progress / max;
        }
        Log.d("vvvv", "updatePosition: " + getHeight() + " " + thumbY + " " + max + " " + this.progress2);
    }

    private final void setTypeArray(TypedArray typedArray) {
        cornerRadius = typedArray.getDimension(1, cornerRadius);
    }

    public final void setCallBackProgres(ProgressMarker callbackProgress) {
        // The callback is not kept.
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int sdk = Build.VERSION.SDK_INT;
        // On API 26 and above the fill is trimmed afterwards with the DST_OUT paint. Below that,
        // the canvas is clipped to the track before anything is drawn.
        if (sdk >= 26) {
            clearPaint.setXfermode(xfermode);
        } else {
            canvas.clipPath(clipPath);
        }
        // The background is always drawn, even when the fill is skipped below.
        canvas.drawPath(clipPath, backgroundPaint);
        RectF rect = progressRect;
        rect.top = thumbY + getPaddingTop();
        // The fill runs to the full view height, and the clip or the later clear path trims
        // whatever lies past the track.
        rect.bottom = getHeight();
        rect.left = getPaddingLeft();
        rect.right = (float) getWidth() - getPaddingRight();
        // Skips the fill when less than a pixel of it would show. For example, height 200, no
        // padding and thumbY 199.5 meet 199.5 >= 199.
        if (thumbY + getPaddingTop() >= (float) getHeight() - getPaddingBottom() - 1) {
            // This restore matches the save above, so the clip does not carry over into later
            // drawing.
            canvas.restore();
            return;
        }
        canvas.drawRect(rect, progressPaint);
        if (sdk >= 26) {
            // Drawn after the fill so that DST_OUT erases fill pixels outside the rounded track.
            canvas.drawPath(clearPath, clearPaint);
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Integer action;
        if (event != null) {
            action = Integer.valueOf(event.getAction());
        } else {
            action = null;
        }
        // A null event counts as no action, so only the clamping and progress recalculation below
        // run.
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            System.out.println("TouchEvent: ACTION_DOWN " + event.getY());
            check = true;
            touchDownY = event.getY();
            thumbStartY = thumbY;
            moved = false;
            longPressed = false;
            // Keep an enclosing RecyclerView from taking over the gesture
            ViewParent parent = getParent();
            while (parent != null) {
                try {
                    if (parent instanceof RecyclerView) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                    parent = parent.getParent();
                } catch (Exception e) {
                    break;
                }
            }
        } else if (action == null || action.intValue() != MotionEvent.ACTION_MOVE) {
            if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
                System.out.println("TouchEvent: ACTION_UP " + event.getY());
                // Gives interception back to the RecyclerView once the finger lifts.
                ViewParent parent = getParent();
                while (parent != null) {
                    try {
                        if (parent instanceof RecyclerView) {
                            parent.requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                        parent = parent.getParent();
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        } else {
            System.out.println("TouchEvent: ACTION_MOVE " + event.getY());
            check = true;
            // A drag starts only after the finger moves more than 10 px from the down point. After
            // that every move follows the finger, so a 50 px downward move from thumbStartY 40
            // gives thumbY 90.
            if (!longPressed && (moved || Math.abs(event.getY() - touchDownY) > 10.0F)) {
                moved = true;
                thumbY = event.getY() - touchDownY + thumbStartY;
            }
            // Holding still for more than 300 ms after the down event marks a long press, which
            // stops the branch above from starting a drag.
            if (!moved && event.getEventTime() - event.getDownTime() > 300L && !longPressed) {
                longPressed = true;
            }
        }
        // Clamped to the range 0 to the inner height after every event, so the fill never leaves
        // the track.
        float current = thumbY;
        if (current <= 0.0F) {
            thumbY = 0.0F;
        } else if (current >= (float) getHeight() - getPaddingBottom() - getPaddingTop()) {
            thumbY = (float) getHeight() - getPaddingBottom() - getPaddingTop();
        }
        int maxValue = max;
        // The inverse of updatePosition: inner height 200, max 100 and thumbY 50 give
        // (int)(5000/200f) = 25, so newProgress is 75 and progress2 returns to 25.
        int newProgress = maxValue - (int) (thumbY * maxValue / (getHeight() - getPaddingBottom() - getPaddingTop()));
        progress2 = maxValue - newProgress;
        if (newProgress != lastProgress) {
            lastProgress = newProgress;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's move and up events coming to this view.
        return true;
    }
}
