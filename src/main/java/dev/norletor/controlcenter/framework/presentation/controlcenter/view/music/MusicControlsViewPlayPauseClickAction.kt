/*
 * Forwards a tap on the expanded card's play-pause button to the card's listener as a media
 * action.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler

internal class MusicControlsViewPlayPauseClickAction(private val owner: MusicControlsView) : Action {
    /**
     * Both entry points run the same code, and listener is read at each tap.
     */
    override fun invoke() { performClick() }
    /**
     * Same key as MusicControlViewPlayPauseClickAction; a null listener is skipped.
     */
    fun performClick() { (owner.listener as ControlHandler?)?.performMediaAction("data_play") }
}
