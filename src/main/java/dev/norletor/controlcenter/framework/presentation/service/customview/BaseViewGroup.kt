/*
 * Abstract ConstraintLayout base for the control tiles that forces full opacity on construction
 * and builds a press-style scale animation. Subclasses inherit the public lastAnime field and may
 * override setSpeed, whose base version does nothing.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseViewGroup(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        alpha = 1f

        // Scales down to 96% and back; the set is built but never started
        val objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.96f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.96f),
        )

        objectAnimator1.duration = 200
        // One repeat in REVERSE mode plays 1 → 0.96 and back to 1, so a full cycle lasts 2 × 200 =
        // 400 ms.
        objectAnimator1.repeatCount = 1
        objectAnimator1.repeatMode = ValueAnimator.REVERSE
        objectAnimator1.interpolator = LinearInterpolator()
        AnimatorSet().play(objectAnimator1);
    }
    var lastAnime = 0f

    /**
     * Empty by default, so calling it on a subclass that does not override it has no effect.
     */
    open fun setSpeed(speed: Float){}
}
