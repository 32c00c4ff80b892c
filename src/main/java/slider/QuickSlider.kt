/*
 * Draws a rounded column whose lower part is filled in proportion to level, and turns touches into
 * a new level. onTouchEvent maps the finger's height to 0–100 through setProgress, which clamps
 * and redraws. It then passes the level to the TileCallback given to setOnProgressChange, and
 * dispatchDraw reads level on every draw. The nearest ControlCenterLayout ancestor has
 * swipeDisabled set on down and move, and cleared again on up or cancel.
 */
package slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.controlcenter.callback.TileCallback
import app.controlcenter.tile.BaseView
import app.controlcenter.tile.ControlCenterLayout

/**
 * Vertical slider of the panel (brightness, volume): a rounded column filled from the bottom to
 * the level, 0 to 100. Dragging sets the level and reports it; while the finger is down the
 * panel's own swipe detector is paused so the drag does not move the panel.
 */
class QuickSlider(context: Context) : BaseView(context) {
    var indicator: View? = null
    var level = 0
        private set
    private var listener: TileCallback? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clip = Path()
    private val rect = RectF()

    init {
        setWillNotDraw(false)
    }

    fun setOnProgressChange(callback: TileCallback) {
        listener = callback
    }

    fun setProgress(progress: Int) {
        // Clamping means a finger dragged above the top or below the bottom gives 100 or 0, never
        // an out-of-range level.
        level = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The corner radius is 22% of the width, so a 200 px wide column gets 44 px corners.
        val radius = width * 22f / 100f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Save and restore keep the rounded clip from applying to the children that
        // super.dispatchDraw draws afterwards.
        canvas.save()
        canvas.clipPath(clip)
        paint.color = Color.parseColor("#70000000")
        canvas.drawRect(rect, paint)
        paint.color = Color.parseColor("#c3ffffff")
        // This is the top edge of the fill: at level 30 and height 500 it starts at 500 * 70 / 100
        // = 350, covering the bottom 150 px.
        canvas.drawRect(0f, height * (100 - level) / 100f, width.toFloat(), height.toFloat(), paint)
        canvas.restore()
        super.dispatchDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val panel = findPanel()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                panel?.swipeDisabled = true
                // This is the fraction of the height below the finger, and coerceAtLeast(1) avoids
                // dividing by zero before layout. For example, y = 100 on a 400 px view gives
                // 0.75, which is level 75.
                val fromBottom = (height - event.y) / height.coerceAtLeast(1)
                setProgress((fromBottom * 100).toInt())
                listener?.onProgressChanged(this, level)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> panel?.swipeDisabled = false
        }
        // Claiming every event keeps the following moves and the up coming to this view after the
        // down.
        return true
    }

    private fun findPanel(): ControlCenterLayout? {
        var p = parent
        // The loop climbs the parents until it finds a ControlCenterLayout. With none it returns
        // null, and the swipe toggling is skipped.
        while (p != null && p !is ControlCenterLayout) p = p.parent
        return p as ControlCenterLayout?
    }
}
