/*
 * Callback that forwards both views, seekbar first, to the service's
 * setSeekbarVolumeOnTouchListener, making the same call that BrightnessLongClickLambda makes.
 */
package dev.norletor.controlcenter.framework.presentation.service

import android.view.View

private class LandscapeBrightnessLongClickLambda(private val service: ControlService): (seekbarBrightNess:View, ivBrightNess:View) -> Unit {
    override fun invoke(seekbarBrightNess: View, ivBrightNess: View) {
        service.setSeekbarVolumeOnTouchListener(seekbarBrightNess, ivBrightNess)
    }
}
