package app.controls

import android.content.Context
import tiles.RecordScreenCallback

/**
 * The screen-record tile. state is 0 when idle, 2 while recording and 3 while recording with
 * audio; the icon is tinted while a recording runs.
 */
class ExpandableTile(context: Context) : AppIconControlView(context) {
    var state = 0
    private var recordScreenCallback: RecordScreenCallback? = null

    fun setRecordScreenResult(result: RecordScreenCallback) {
        recordScreenCallback = result
    }

    fun showRecording() {
        state = 2
        image.setColorFilter(android.graphics.Color.RED)
    }

    fun showRecordingWithAudio() {
        state = 3
        image.setColorFilter(android.graphics.Color.RED)
    }
}
