/*
 * Lays out five equal-width ImageViews in a row, and a click on the star at index i calls select(i
 * + 1). select updates rating and the star alphas, reports the new value to the change listener
 * with true, then runs a two-step scale animation framed by the start and complete callbacks.
 * Every listener starts as a no-op, so any of them may be set in any order or left unset.
 */
package dev.norletor.jutsu.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Five stars; tapping star n sets the rating to n. The stars up to the rating are opaque, the rest
 * faded. A tap bounces the tapped star, between the start and complete callbacks.
 */
class JutsuRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val stars = List(5) { ImageView(context) }
    private var onStarChange: (JutsuRatingBar, Int, Boolean) -> Unit = { _, _, _ -> }
    private var onStartAnimate: () -> Unit = {}
    private var onCompleteAnimate: () -> Unit = {}

    var rating: Int = 0
        /**
         * Stays 0 until the first tap, since only select writes it.
         */
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        stars.forEachIndexed { index, star ->
            star.alpha = FADED
            star.setOnClickListener { select(index + 1) }
            // Width 0 with weight 1 splits the bar's width equally among the five stars.
            addView(star, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun select(value: Int) {
        rating = value
        // For value 3, indices 0 to 2 become opaque and indices 3 and 4 drop to 0.3.
        stars.forEachIndexed { index, star -> star.alpha = if (index < value) 1f else FADED }
        onStarChange(this, value, true)
        onStartAnimate()
        // value comes only from a click, so it is 1 to 5 and value - 1 is a valid index.
        val star = stars[value - 1]
        // The star grows to 1.2x over 150 ms, then shrinks back over 150 ms; onCompleteAnimate
        // runs at the end of the second half, about 300 ms after the tap.
        star.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction {
            star.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction { onCompleteAnimate() }.start()
        }.start()
    }

    /**
     * The stars show no image until this is called.
     */
    fun setStarDrawable(resId: Int) {
        stars.forEach { it.setImageResource(resId) }
    }

    fun setOnStarChangeListener(listener: (JutsuRatingBar, Int, Boolean) -> Unit) {
        onStarChange = listener
    }

    fun setOnStartAnimate(listener: () -> Unit) {
        onStartAnimate = listener
    }

    fun setOnCompleteAnimate(listener: () -> Unit) {
        onCompleteAnimate = listener
    }

    private companion object {
        const val FADED = 0.3f
    }
}
