package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * A page dot of the onboarding pager. The focused dot stretches to a pill and turns purple; the
 * others are small grey dots. Selecting the view focuses it.
 */
class IndicatorView(context: Context) : View(context) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = UNFOCUSED_COLOR }
    private val dotSize = (8 * resources.displayMetrics.density).toInt()
    /** Current width in px, animated between one and three dot sizes. */
    var animatedValue = dotSize
    private var focused = false

    fun setFocused(focused: Boolean) {
        if (this.focused == focused) return
        this.focused = focused
        ValueAnimator.ofInt(animatedValue, if (focused) dotSize * 3 else dotSize).apply {
            duration = 200
            addUpdateListener(ViewAnimatorListener(this@IndicatorView, 0))
            start()
        }
        ValueAnimator.ofArgb(paint.color, if (focused) FOCUSED_COLOR else UNFOCUSED_COLOR).apply {
            duration = 200
            addUpdateListener(ViewAnimatorListener(this@IndicatorView, 1))
            start()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setFocused(selected)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(animatedValue, dotSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
    }

    companion object {
        val FOCUSED_COLOR = Color.parseColor("#FF7C49FC")
        val UNFOCUSED_COLOR = Color.parseColor("#FFC4C4C4")
    }
}
