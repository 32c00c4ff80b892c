/*
 * Sends the "data_nex" key to the owner's ControlHandler when the music view's next button is
 * clicked, and does nothing without a listener.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler

internal class MusicControlViewNextClickAction(private val owner: MusicControlView) : Action {
    override fun invoke() { performClick() }
    fun performClick() { (owner.listener as ControlHandler?)?.performMediaAction("data_nex") }
}
