package dev.norletor.controlcenter.framework.presentation.edgetrigger

import android.content.Intent

/**
 * Sets the `intent_update_edge_trigger` action on the second intent sent while saving a draft.
 */
internal object EdgeTriggerDraftUpdateAction : (@JvmSuppressWildcards Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Same value as EdgeTriggerSaveAction, so by action alone this intent looks like a save.
        intent.action = "intent_update_edge_trigger"
    }
}
