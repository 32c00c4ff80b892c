package dev.norletor.controlcenter.framework.presentation.controlcenter.service

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

/**
 * Watches Settings.System: a change (the music volume among them) moves the panel's volume
 * slider to the current music volume.
 */
class VolumeObserver(val serviceControl: ServiceControl) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val panel = serviceControl.mainController?.panelView ?: return
        val audioManager = serviceControl.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        panel.setVolumeLevel(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
