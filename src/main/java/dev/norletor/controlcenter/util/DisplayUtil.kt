package dev.norletor.controlcenter.util

import android.content.Context

/** Screen size helpers of the control center panel. */
object DisplayUtil {
    /** Current screen width in px. */
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
