package dev.norletor.controlcenter.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Screen size and shape helpers of the control center panel. */
object DisplayUtil {
    /** Current screen width in px. */
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** A filled rounded rectangle of the given corner radius and colour. */
    @JvmStatic
    fun roundedDrawable(radius: Float, color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }
    }
}
