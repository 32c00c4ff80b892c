package dev.norletor.controlcenter.framework.presentation.edgetrigger

import android.content.Intent

/**
 * Sets the `intent_update_edge_trigger` action on the intent used to save edge-trigger changes.
 */
internal object EdgeTriggerSaveAction : (@JvmSuppressWildcards Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Same action string as EdgeTriggerDraftUpdateAction, so a save intent and a draft's
        // second intent match on action.
        intent.action = "intent_update_edge_trigger"
    }
}
