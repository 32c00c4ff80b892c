/*
 * Draws one filled rounded strip along an edge of the view, chosen by position: 1 is the top, 2 is
 * the bottom, 3 is the left, and any other value is the right. The strip is one seventieth as
 * thick as the shorter screen side, and its corners are one fiftieth of that side. pulseAnimator
 * drives the paint alpha; the constructor configures it but does not start it. Setters and
 * animation frames change the shared paint or position and then invalidate, so onDraw picks up the
 * new state.
 */
package app.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import app.util4.GuardUtils;

public final class EdgeIndicatorView extends View {

    /**
     * Starts at 0, which falls to the default branch and draws the right edge.
     */
    public int position;
    public final ValueAnimator pulseAnimator;
    public final Paint paint = new Paint(1);

    /**
     * Public and mutable. A new value only takes effect on the next draw.
     */
    public float edgeSize;

    public static final int DEFAULT_POSITION;

    public final void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        GuardUtils.requireNonNullParam(canvas, "canvas");
        super.onDraw(canvas);
        Context context = getContext();
        GuardUtils.requireNotNullWithName(context, "context");
        // Example: on a 1080x2340 display the shorter side is 1080, so the radius is 1080/50 =
        // 21.6 px.
        float radius = (float) Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / 50.0f;
        switch (position) {
            case 1:
                Log.d("TAGBVNNNMKDKKF","a");
                canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), edgeSize, radius, radius, this.paint);
                return;
            case 2:
                Log.d("TAGBVNNNMKDKKF","b");
                canvas.drawRoundRect(0.0f, (float) getHeight() - edgeSize, (float) getWidth(), (float) getHeight(), radius, radius, this.paint);
                return;
            case 3:
                Log.d("TAGBVNNNMKDKKF","c");
                canvas.drawRoundRect(0.0f, 0.0f, edgeSize, (float) getHeight(), radius, radius, paint);
                return;
            default:
                Log.d("TAGBVNNNMKDKKF","d");
                Log.d("TAGBVNNNMKDKKF",String.valueOf((float) getWidth() - edgeSize));
                // The strip spans from width minus edgeSize to width, so it hugs the right edge.
                canvas.drawRoundRect(((float) getWidth()) - edgeSize, 0f, (float) getWidth(), (float) getHeight(), radius, radius, this.paint);
                return;
        }
    }

    public EdgeIndicatorView(Context context) {
        super(context);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.parseColor("#90afd8f7"));

        Context context2 = getContext();
        GuardUtils.requireNotNullWithName(context2, "getContext()");
        // Example: 1080/70 ≈ 15.4 px thick on a 1080-wide portrait screen.
        edgeSize = (float) Math.min(context2.getResources().getDisplayMetrics().widthPixels, context2.getResources().getDisplayMetrics().heightPixels) / 70.0f;

        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 200.0f});
        GuardUtils.requireNotNullWithName(pulseAnimator, "ofFloat");
        this.pulseAnimator = pulseAnimator;
        pulseAnimator.setDuration(1000);
        // Each frame fades the strip in from alpha 55 to 255.
        pulseAnimator.addUpdateListener(animation -> {
            // The animated value (0 to 200) is truncated to int. setColor resets the full ARGB,
            // alpha included, until the next frame overrides it.
            paint.setAlpha(55 + (int) (float) (Float) animation.getAnimatedValue());
            invalidate();
        });
    }

    static {
        // Equals the initial value of position, which selects the right edge.
        DEFAULT_POSITION = 0;
    }
}
