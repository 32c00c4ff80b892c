/*
 * Reads getVolume2(3) on the calling dispatcher, then switches to Dispatchers.Main to update the
 * ivMediaLand icon.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateVolumeMediaIconLandscape(v: View) {
    val volume = v.context.getVolume2(3)

    withContext(Dispatchers.Main) {
        setVolumeMediaIconLandscape(volume, v)
    }
}
