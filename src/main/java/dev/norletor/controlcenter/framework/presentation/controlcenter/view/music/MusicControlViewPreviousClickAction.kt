/*
 * Sends the "data_pre" key to the owner's ControlHandler when the music view's previous button is
 * clicked, and does nothing without a listener.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler

internal class MusicControlViewPreviousClickAction(private val owner: MusicControlView) : Action {
    override fun invoke() { performClick() }
    fun performClick() { (owner.listener as ControlHandler?)?.performMediaAction("data_pre") }
}
