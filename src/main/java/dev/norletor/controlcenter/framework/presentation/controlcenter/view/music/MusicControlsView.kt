/*
 * Builds the expanded now-playing card in code and lets outside code drive its buttons and bars.
 * Every size is a percentage of the shorter screen side, read once in init and again in relayout.
 * Taps on the three buttons go to click actions that read listener at the moment of the tap. The
 * bars redraw through refresh or through the LineSlider setters.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.controlcenter.tile.BaseView
import app.util4.GuardUtils
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler
import widget.MarqueeText

/**
 * Expanded now-playing card: album art, app icon and name, title and artist, the playback
 * position bar, previous / play-pause / next and the volume bar. Sizes come from the shorter
 * screen side.
 */
class MusicControlsView(context: Context) : BaseView(context) {
    /**
     * The click actions read this at each tap, so while it is null the buttons do nothing.
     */
    var listener: ControlHandler? = null
    var playbackState = 0
    val albumArt = ImageView(context)
    val appIconView = ImageView(context)
    val appNameText = TextView(context)
    val titleView = MarqueeText(context, 0)
    val artistView = MarqueeText(context, 2)
    val playPauseIcon = ImageView(context)
    /** Playback position: max is the track duration, progress the position (ms). */
    val brightnessSlider = LineSlider(context)
    /** Music volume: max and progress in volume steps. */
    val volumeSlider = LineSlider(context)
    private val content = LinearLayout(context)

    /**
     * With a shorter side of 1080 px, the corner radius is 43.2 and the padding 43 (integer
     * division). The text is 37.8 px, the album art 216 square, the button row 129 high and each
     * bar 32 high.
     */
    init {
        val size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        background = GradientDrawable().apply {
            cornerRadius = size * 4f / 100f
            setColor(Color.parseColor("#70000000"))
        }
        val padding = size * 4 / 100
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(padding, padding, padding, padding)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the card grows with its
        // rows.
        addView(content, -1, -2)
        val textSize = size * 3.5f / 100f
        for (text in listOf(appNameText, titleView, artistView)) {
            text.setTextColor(Color.WHITE)
            // Pixel units tie the text to the screen size, not to the user's font scale.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            text.setSingleLine()
        }
        titleView.setText(R.string.unknown)
        artistView.setText(R.string.unknown)
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        header.addView(albumArt, size * 20 / 100, size * 20 / 100)
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(padding, 0, 0, 0) }
        val appRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // The app icon is a square as wide as the padding.
        appRow.addView(appIconView, padding, padding)
        appRow.addView(appNameText)
        texts.addView(appRow)
        texts.addView(titleView)
        texts.addView(artistView)
        header.addView(texts)
        content.addView(header)
        content.addView(brightnessSlider, -1, size * 3 / 100)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val preButton = ImageView(context).apply { setImageResource(R.drawable.ic_pre) }
        playPauseIcon.setImageResource(R.drawable.ic_play)
        val nextButton = ImageView(context).apply { setImageResource(R.drawable.ic_next_black) }
        for (button in listOf(preButton, playPauseIcon, nextButton)) {
            button.setColorFilter(Color.WHITE)
            // Zero width with weight 1 splits the row into three equal columns.
            buttons.addView(button, LinearLayout.LayoutParams(0, size * 12 / 100, 1f))
        }
        // Each action gets this card rather than the listener, so listener may be set after
        // construction.
        GuardUtils.setScaleTouchListener(preButton, MusicControlsViewPreviousClickAction(this))
        GuardUtils.setScaleTouchListener(playPauseIcon, MusicControlsViewPlayPauseClickAction(this))
        GuardUtils.setScaleTouchListener(nextButton, MusicControlsViewNextClickAction(this))
        content.addView(buttons, -1, -2)
        content.addView(volumeSlider, -1, size * 3 / 100)
    }

    /** The card keeps one column in both orientations; only its padding follows the mode. */
    fun relayout(isFullscreenControl: Boolean) {
        val size = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        // Fullscreen keeps the init padding; otherwise it is halved, e.g. 43 becomes 21 px on a
        // 1080 px side.
        val padding = if (isFullscreenControl) size * 4 / 100 else size * 2 / 100
        content.setPadding(padding, padding, padding, padding)
    }

    /**
     * Only the bars are redrawn here; text and images are left as they are.
     */
    override fun refresh() {
        brightnessSlider.invalidate()
        volumeSlider.invalidate()
    }

    /** A thin bar filled to progress / max. */
    class LineSlider(context: Context) : View(context) {
        /**
         * Each setter stores the value and invalidates, so a change redraws without a refresh
         * call.
         */
        var max: Long = 100
            set(value) { field = value; invalidate() }
        var progress: Long = 0
            set(value) { field = value; invalidate() }
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Using half the height as the corner radius gives round ends to both the track and
            // the fill.
            val radius = height / 2f
            paint.color = Color.parseColor("#50ffffff")
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
            // Max 200000 with progress 50000 fills a quarter. Progress past max fills everything,
            // and a max of 0 or less leaves the track empty.
            val fraction = if (max > 0) (progress.toFloat() / max).coerceIn(0f, 1f) else 0f
            paint.color = Color.WHITE
            // The fill starts at the left edge and is drawn over the track.
            canvas.drawRoundRect(0f, 0f, width * fraction, height.toFloat(), radius, radius, paint)
        }
    }
}
