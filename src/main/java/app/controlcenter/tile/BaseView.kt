package app.controlcenter.tile

import android.content.Context
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * A tile of the control center panel. While hidden it sits [hiddenOffset] px below its place,
 * transparent and scaled to 90%; a pull ([onDrag]) brings it in at its own [speed], and
 * ControlCenterLayout.showView animates it the rest of the way. A touch-down is reported to the
 * listener set with [setBaseTouchDownResult].
 */
abstract class BaseView(context: Context) : RelativeLayout(context) {
    var speed = 1.0f
    var shown = false
    var touchDownResult: ControlTouchDownResult? = null

    val hiddenOffset: Float get() = 400f * speed

    fun setBaseTouchDownResult(result: ControlTouchDownResult?) {
        touchDownResult = result
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touchDownResult?.onTouchDown(this)
        return super.dispatchTouchEvent(ev)
    }

    /** Back to the hidden state. */
    open fun onReset() {
        shown = false
        translationY = hiddenOffset
        alpha = 0f
        scaleX = 0.9f
        scaleY = 0.9f
    }

    /** Pull progress in px: the further the pull, the closer the tile is to its place. */
    open fun onDrag(progress: Float) {
        if (shown) return
        val offset = (hiddenOffset - progress * speed).coerceAtLeast(0f)
        val visible = 1f - offset / hiddenOffset
        translationY = offset
        alpha = visible
        scaleX = 0.9f + 0.1f * visible
        scaleY = 0.9f + 0.1f * visible
    }

    /** Swipe on the open panel: 180 is in place, 0 is gone upward. */
    open fun applyOffset(offset: Float) {
        translationY = -(180f - offset) * speed
        alpha = offset / 180f
    }

    /** Re-reads the state the tile shows. */
    open fun refresh() {}

    /** Called after a tap on the tile has been handled. */
    open fun onActionDone() {}
}
