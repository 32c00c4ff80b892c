/*
 * Updates the portrait media icon and seek bar after a sound change, choosing the music icon only
 * when the music stream volume is above zero.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.controlcenter.util.SeekBarCustom

private suspend fun View.onChangeSoundPortrait(progress: Int) {
    // A null context or a null volume shows the muted icon, still applies the progress, and
    // returns early.
    val vol = this.context?.getVolume2(AudioManager.STREAM_MUSIC) ?: run {
        this.findViewById<ImageView>(R.id.ivMedia).setImageResource(R.drawable.ic_media_0)
        this.findViewById<SeekBarCustom>(R.id.sbMediaPot).setProgress(progress)
        return
    }
    if (vol > 0) this.findViewById<ImageView>(R.id.ivMedia).setImageResource(R.drawable.ic_media_music)
    else this.findViewById<ImageView>(R.id.ivMedia).setImageResource(R.drawable.ic_media_0)
    this.findViewById<SeekBarCustom>(R.id.sbMediaPot).setProgress(progress)
}
