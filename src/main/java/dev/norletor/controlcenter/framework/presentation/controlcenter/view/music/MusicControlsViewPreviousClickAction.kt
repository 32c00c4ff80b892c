/*
 * Forwards a tap on the expanded card's previous button to the card's listener as a media action.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.music

import ad.Action
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlHandler

internal class MusicControlsViewPreviousClickAction(private val owner: MusicControlsView) : Action {
    /**
     * Both entry points run the same code, and listener is read at each tap.
     */
    override fun invoke() { performClick() }
    /**
     * Same key as MusicControlViewPreviousClickAction; a null listener is skipped.
     */
    fun performClick() { (owner.listener as ControlHandler?)?.performMediaAction("data_pre") }
}
