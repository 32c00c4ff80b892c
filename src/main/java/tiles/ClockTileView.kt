package tiles

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The big clock shown over the panel after a tap on the timer tile: time and date. */
class ClockTileView(context: Context) : LinearLayout(context) {
    private var timerView: TimerTileView? = null
    private val timeText = TextView(context)
    private val dateText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        timeText.setTextColor(Color.WHITE)
        timeText.textSize = 64f
        dateText.setTextColor(Color.WHITE)
        dateText.textSize = 18f
        addView(timeText)
        addView(dateText)
        update()
    }

    /** The small tile that opens this clock; it is refreshed together with it. */
    fun setViewTime(view: TimerTileView) {
        timerView = view
    }

    fun update() {
        val now = Date()
        timeText.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        dateText.text = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now)
        timerView?.refresh()
    }
}
