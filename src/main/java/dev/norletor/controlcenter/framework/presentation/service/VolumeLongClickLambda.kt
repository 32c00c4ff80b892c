/*
 * Passes both views, seekbar first, to service.setSeekbarVolumeOnTouchListener, with the same body
 * as LandscapeVolumeLongClickLambda.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.view.View

private class VolumeLongClickLambda(private val service: ControlService): (seekbarVolume:View, ivVolume:View) -> Unit {
    override fun invoke(seekbarVolume: View, ivVolume: View) {
        service.setSeekbarVolumeOnTouchListener(seekbarVolume, ivVolume)
    }
}
