/*
 * Draws a rounded strip along one edge of the view and reports touches on it. Layout and the
 * gravity and thickness setters rebuild the strip rectangle that onDraw paints. Touches go first
 * to an optional CustomViewGroup, then ACTION_DOWN reports false and ACTION_UP reports true
 * through touchListener.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat

class EdgeTriggerView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val paint: Paint = Paint()
    private val edgeRect: RectF = RectF()

    // 0 = right edge, 1 = left edge, 2 = bottom edge, 3 = top edge
    private var gravity: Int = 0

    private var thickness = 15f
    private val cornerRadius = 20f

    var statusControl = true
    var customViewGroup: CustomViewGroup? = null

    var touchListener: (event: Boolean) -> Unit = {}

    init {
        paint.color = Color.parseColor("#7000FF")  // Color púrpura
    }

    /**
     * The rectangle depends on width and height, so it has zero size until the first layout, when
     * onLayout calls this again. A gravity outside 0 to 3 keeps the previous rectangle.
     */
    private fun updateEdgeRect() {
        when (gravity) {
            0 -> edgeRect.set(width - thickness, 0f, width.toFloat(), height.toFloat())
            1 -> edgeRect.set(0f, 0f, thickness, height.toFloat())
            3 -> edgeRect.set(0f, 0f, width.toFloat(), thickness)
            2 -> edgeRect.set(
                0f,
                height - thickness,
                width.toFloat(),
                height.toFloat()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        Log.d("zzzz", "onDraw: ")
        canvas.drawRoundRect(edgeRect, cornerRadius, cornerRadius, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The whole view, not just the strip, is excluded from system gestures so that edge swipes
        // reach it on Android 10 and later.
        ViewCompat.setSystemGestureExclusionRects(this, arrayListOf(Rect(0, 0, width, height)))
        updateEdgeRect()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While hidden, the event is still consumed, but nothing is forwarded or reported.
        if(!statusControl) return true
        customViewGroup?.apply {
            this.onTouchEvent(event)
        }

        if (event?.action == MotionEvent.ACTION_UP) {
            touchListener(true)
        }

        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchListener(false)
        }
        return true
    }

    /**
     * The color's alpha replaces the one set by setShowET, and no redraw is requested here.
     */
    fun setColor(color: Int) {
        paint.color = color
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        updateEdgeRect()
        postInvalidate()
    }

    fun setThickness(thickness: Float) {
        this.thickness = thickness
        updateEdgeRect()
        postInvalidate()
    }


    /**
     * Alpha 0 keeps the view laid out but invisible, and statusControl turns off its touch
     * handling.
     */
    fun setShowET(show: Boolean){
        statusControl = show
        if (show) paint.alpha = 255
        else paint.alpha = 0
        postInvalidate()
    }
}
