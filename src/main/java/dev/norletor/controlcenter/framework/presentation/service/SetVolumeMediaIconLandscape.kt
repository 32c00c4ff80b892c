/*
 * Landscape counterpart of setVolumeMediaIcon that targets ivMediaLand: a volume of 1 or more
 * shows ic_media_music, and 0 or below shows ic_media_0.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.view.View
import android.widget.ImageView

import com.controlcenter.ios.controlcenter.R

internal fun setVolumeMediaIconLandscape(volume: Int, v: View) {
    if (volume > 0) {
        v.findViewById<ImageView>(R.id.ivMediaLand).setImageResource(R.drawable.ic_media_music)
    } else {
        v.findViewById<ImageView>(R.id.ivMediaLand).setImageResource(R.drawable.ic_media_0)
    }
}
