/*
 * A night-mode tile that draws a rounded background, a centered circle, and a knob circle shifted
 * up and right that cuts a crescent out of the circle. On API 26 and below the crescent comes from
 * clipping the knob shape out with DIFFERENCE; on newer versions the knob is painted over the
 * circle in the background color using SRC on a hardware layer. onLayout sets the circle radius
 * and background path. A tap toggles isNightMode with a progress animation and a color animation
 * and then notifies the listener with the new state; a drag instead hides the nearest
 * CustomViewGroup ancestor. setStatusNightMode applies a state without animation or a listener
 * call.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

import androidx.core.graphics.toColorInt

import com.controlcenter.ios.controlcenter.R

import dev.norletor.controlcenter.util.ColorAnimationUtil
import dev.norletor.controlcenter.util.DialogUtil

class NightModeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var cornerRadius = 1f
    private var isNightMode: Boolean = false
    private var offColor = "#75979797".toColorInt()
    /**
     * Circle color while night mode is on; unlike offColor it cannot be changed by attributes.
     */
    private val onColor = "#6067EC".toColorInt()
    private val contentPaint = Paint()
    private val circlePaint = Paint()
    /**
     * Placeholder until the first layout sets it to a quarter of the content height.
     */
    private var radius = 150f
    private var progress = 1f
    private val knobPaint = Paint()
    private var modeListener : (Boolean) -> Unit = {}

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        // SRC mode makes knob pixels replace the circle's pixels instead of blending with them,
        // which produces the crescent.
        val xFermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics)
        contentPaint.isAntiAlias = true
        contentPaint.color = offColor
        circlePaint.isAntiAlias = true
        circlePaint.color = Color.WHITE
        knobPaint.isAntiAlias = true
        knobPaint.color = offColor
        knobPaint.xfermode = xFermode
        // A dedicated hardware layer keeps the SRC knob compositing against this view's own
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null )

        attrs?.let { attributeSet ->
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomView)
            try {
                setTypeArray(array)
            } finally {
                array.recycle()
            }
        }
    }


    private fun setTypeArray(array: TypedArray) {
        cornerRadius = array.getDimension(1, cornerRadius)
        offColor = array.getColor(0, offColor)
        contentPaint.color = offColor
        knobPaint.color = offColor
    }

    private var downX: Float = 0f
    private var downY: Float = 0f

    private val circlePath  = Path()

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.drawPath(contentPath, contentPaint)
        // Up to and including API 26 the knob area is clipped away before the circle is drawn; the
        // clip radius is radius + 1 so the cut edge sits just past the circle outline.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            // Older versions cut the knob out of the circle with a clip path
            circlePath.reset()
            // The knob center is offset radius × progress / 2 on each axis; with radius 40 and
            // progress 1 it sits 20 px right of and 20 px above the view center.
            circlePath.addCircle(width/2f + radius*progress/2 , (height) / 2f - progress*radius/2, radius + 1, android.graphics.Path.Direction.CW)
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE)
        }
        // The base circle is always centered; on newer versions the knob drawn after it overwrites
        // part of it.
        canvas.drawCircle( canvas.width / 2f,  canvas.height / 2f, radius,  circlePaint)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            canvas.drawCircle(canvas.width / 2f + radius * progress / 2, canvas.height / 2f - progress * radius / 2, radius + 2, knobPaint)
        }
        canvas.restore()
    }

    private var isTapValid  = true
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTapValid = true
                downX = event.x
                downY = event.y

            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - downX) > 30 || Math.abs(event.y - downY) > 30) {
                    isTapValid = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isTapValid) {
                    // end() jumps any running toggle animation to its final value before it is
                    // reused.
                    animator.end()

                    val isNightModeOn = isNightMode

                    // isNightModeOn holds the state before the toggle: leaving night mode turns
                    // the circle white, entering it uses onColor.
                    if(isNightModeOn) circlePaint.color = Color.WHITE
                    else circlePaint.color = onColor

                    animator.duration = 500
                    // Clearing the old listeners stops update callbacks from piling up across
                    // repeated taps.
                    animator.removeAllUpdateListeners()
                    animator.addUpdateListener { valueAnimator ->
                        progress = valueAnimator.animatedValue as Float
                        invalidate()
                    }
                    animator.start()

                    // Both paints get the same animated color so the knob stays the background
                    // color and the crescent outline holds during the fade.
                    ColorAnimationUtil.animateColor(offColor, isNightModeOn){ newColor ->
                        contentPaint.color = newColor
                        knobPaint.color = newColor
                        postInvalidate()
                    }

                    // The flip happens before the callback, so the listener receives the new
                    // state.
                    isNightMode = !isNightMode
                    modeListener(isNightMode)

                }  else {
                    // A tap that turned into a drag hides the enclosing group instead
                    var view : ViewParent ?= parent
                    // The first CustomViewGroup up the chain is hidden; an exception is logged and
                    // ends the walk.
                    while ( view != null ){
                        try {
                            if (view is CustomViewGroup) {
                                view.hideGroup()
                                break
                            } else {
                                view = view.parent
                            }
                        } catch (e: Exception){
                            Log.d("ggg", "hideGroup: ${e.message}")
                            break
                        }
                    }
                }
            }
        }

        return true
    }

    private var contentPath = Path()
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The radius is a quarter of the content height: height 200 with 20 px padding top and
        // bottom gives (200 − 40) / 4 = 40.
        radius = ((height) - paddingTop - paddingBottom) / 4f
        // Rebuilt on every layout so the background follows the current size, with paddingEnd used
        // for the right edge.
        contentPath = DialogUtil.createRoundedRectPath(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingEnd,
            height.toFloat() - paddingBottom,
            cornerRadius,
            cornerRadius
        )
    }

    /**
     * A single float value, so the animator runs toward 2 and each frame copies its value into
     * progress.
     */
    private val animator = ValueAnimator.ofFloat(2f)

    /**
     * In the on state the background and knob turn white and the circle takes onColor; in the off
     * state they revert to offColor and a white circle.
     */
    fun setStatusNightMode(status : Boolean){

        isNightMode = status
        if (status) {
            circlePaint.color = onColor
            contentPaint.color = Color.WHITE
            knobPaint.color = Color.WHITE
        }else{
            circlePaint.color = Color.WHITE
            contentPaint.color = offColor
            knobPaint.color = offColor
        }
        postInvalidate()
    }

    /**
     * Reports whether the most recent gesture stayed within the 30 px tap range.
     */
    fun getCheck(): Boolean = isTapValid

    fun setCheck(check: Boolean) {
        isTapValid = check
    }

    fun setListener(nightModeListener : (Boolean) -> Unit){
        this.modeListener = nightModeListener
    }
}
