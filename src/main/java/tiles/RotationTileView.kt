/*
 * Tile that shows and toggles the system auto-rotate setting. The click listener reads
 * ACCELEROMETER_ROTATION and writes the opposite value. Only when that write succeeds does it call
 * updateState, which records locked, swaps the icon and rebuilds the rounded background. The tile
 * is drawn unlocked at construction until a caller passes another state.
 */
package tiles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.widget.ImageView
import app.controlcenter.tile.BaseView
import com.controlcenter.ios.controlcenter.R

/**
 * Rotation lock tile. Locked (auto-rotate off) shows a white tile with the lock icon, unlocked a
 * translucent one. A tap flips ACCELEROMETER_ROTATION.
 */
class RotationTileView(context: Context) : BaseView(context) {
    var locked = false
    val icon = ImageView(context)

    init {
        val size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        val padding = size * 4 / 100
        icon.setPadding(padding, padding, padding, padding)
        addView(icon, -1, -1)
        updateState(false, false)
        setOnClickListener {
            // A missing setting reads as 0, meaning auto-rotate is off.
            val autoRotate = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
            try {
                Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, if (autoRotate == 1) 0 else 1)
            } catch (e: SecurityException) {
                // Writing a system setting throws SecurityException when the app lacks permission
                // to write settings; the tile then keeps its current state.
                return@setOnClickListener
            }
            // Auto-rotate just switched on means the lock is now off, and the reverse.
            updateState(autoRotate == 1, true)
        }
    }

    fun updateState(isLocked: Boolean, animate: Boolean) {
        locked = isLocked
        icon.setImageResource(if (isLocked) R.drawable.ic_rotation_locked else R.drawable.ic_rotation_unlocked)
        val size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        background = GradientDrawable().apply {
            // The radius is 22% and then 18% of the smaller screen side: for 1080 px it is 1080 *
            // 0.22 * 0.18 ≈ 42.8 px.
            cornerRadius = size * 22f / 100f * 18f / 100f
            setColor(if (isLocked) Color.parseColor("#c3ffffff") else Color.parseColor("#70000000"))
        }
        // Each animated change turns the icon by a full turn, so it ends at the same visual angle.
        if (animate) icon.animate().rotationBy(360f).setDuration(300L).start()
    }
}
