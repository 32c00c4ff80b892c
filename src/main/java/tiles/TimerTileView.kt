/*
 * Wide tile with a timer icon and the time as HH:mm, with all sizes derived from the smaller
 * screen side. refresh overrides BaseView's version and runs once at construction and again from
 * ClockTileView.update. The shown time changes only when something calls refresh.
 */
package tiles

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.controlcenter.tile.BaseView
import com.controlcenter.ios.controlcenter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The wide clock tile: timer icon and the current time. A tap opens the big clock overlay
 * (ClockTileView) on the panel.
 */
class TimerTileView(context: Context) : BaseView(context) {
    val timeText = TextView(context)

    init {
        // For a smaller side of 1080 px this gives 43.2 px corners, a 108 px square icon and a 32
        // px inset before the text.
        val size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        background = GradientDrawable().apply {
            cornerRadius = size * 4f / 100f
            setColor(Color.parseColor("#70000000"))
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        val icon = ImageView(context).apply { setImageResource(R.drawable.ic_timer) }
        row.addView(icon, size * 10 / 100, size * 10 / 100)
        timeText.setTextColor(Color.WHITE)
        timeText.textSize = 18f
        timeText.setPadding(size * 3 / 100, 0, 0, 0)
        row.addView(timeText)
        addView(row, -1, -1)
        // Filling the text at once keeps the tile from being blank before the first outside
        // refresh.
        refresh()
    }

    override fun refresh() {
        timeText.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }
}
