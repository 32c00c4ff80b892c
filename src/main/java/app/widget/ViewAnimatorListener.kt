/*
 * Applies each animation frame to an IndicatorView. Mode 0 stores the Int value and requests
 * layout and a redraw; any other mode sets the paint color.
 */
package app.widget

import android.animation.ValueAnimator

class ViewAnimatorListener(
    val view: IndicatorView, val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                view.animatedValue = (animation.animatedValue as Int)
                view.requestLayout()
                view.invalidate()
            }

            else -> {
                view.paint.color = (animation.animatedValue as Int)
            }
        }
    }
}
