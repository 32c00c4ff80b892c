/*
 * Flips the system-wide automatic sync setting when the big connect view's sync control is
 * clicked, then repaints that control from the value read back.
 */
package dev.norletor.controlcenter.framework.presentation.controlcenter.view.connect

import ad.Action
import android.content.ContentResolver
import android.graphics.Color
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ConnectivityToggle

internal class ConnectBigViewSyncClickAction(private val owner: ConnectBigView) : Action {
    override fun invoke() { performClick() }
    fun performClick() {
        owner.clickResult?.let {
            val toggle = it as ConnectivityToggle
            // Inverts the current master sync flag, and nothing at all happens when clickResult is
            // null.
            ContentResolver.setMasterSyncAutomatically(
                ContentResolver.getMasterSyncAutomatically().not()
            )
            val panel = toggle.service.panelView
            if (panel != null) {
                val bigView = panel.connectBigView!!
                // This is read after the write, so the button shows the setting as it now stands;
                // the refresh is skipped when the service has no panel.
                val syncEnabled = ContentResolver.getMasterSyncAutomatically()
                val color = Color.parseColor("#8b34f6")
                // Refresh the sync button to reflect the new state
                bigView.syncItem.setToggleState(color, syncEnabled)
            }
        }
    }
}
