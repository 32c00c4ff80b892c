package overlay

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import app.widgets.EdgeIndicatorView
import dev.norletor.controlcenter.framework.presentation.service.customview.GestureCallback
import dev.norletor.controlcenter.framework.presentation.service.customview.OnSwipeTouchListener

/**
 * The edge handle window's view: the coloured strip (an EdgeIndicatorView) over its whole area.
 * Its touches go through an OnSwipeTouchListener to [listener].
 */
class OverlayView(context: Context) : FrameLayout(context) {
    val indicator = EdgeIndicatorView(context)
    private var swipeListener: OnSwipeTouchListener? = null

    var listener: GestureCallback? = null
        set(value) {
            field = value
            swipeListener = value?.let { OnSwipeTouchListener(context, it) }
        }

    init {
        addView(indicator, -1, -1)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return swipeListener?.onTouch(this, event) ?: false
    }
}
