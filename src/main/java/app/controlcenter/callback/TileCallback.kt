package app.controlcenter.callback

import android.view.View

/** Told when the user moves one of the panel's sliders, with the new level in percent. */
interface TileCallback {
    fun onProgressChanged(slider: View, progress: Int)
}
