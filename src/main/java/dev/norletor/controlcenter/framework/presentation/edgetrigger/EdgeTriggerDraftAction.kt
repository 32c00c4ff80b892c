package dev.norletor.controlcenter.framework.presentation.edgetrigger

import android.content.Intent

/**
 * Sets the `intent_update_edge_trigger_temp` action on the intent used while saving a draft.
 */
internal object EdgeTriggerDraftAction : (@JvmSuppressWildcards Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // The `_temp` suffix is the only difference from the save action.
        intent.action = "intent_update_edge_trigger_temp"
    }
}
