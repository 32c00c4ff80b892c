package dev.norletor.jutsu.ui.component

import android.view.View
import androidx.annotation.DrawableRes

/** A background that can be put on a view. */
sealed class JutsuBackground {
    abstract fun applyTo(view: View)

    class Drawable(@DrawableRes val resId: Int) : JutsuBackground() {
        override fun applyTo(view: View) {
            view.setBackgroundResource(resId)
        }
    }
}
