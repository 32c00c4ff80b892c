/*
 * Acts as a function that sets an intent's action to "intent_setup_music".
 */
package dev.norletor.controlcenter.framework.presentation.home

import android.content.Intent

internal object ResultNotificationIntentAction : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.action = "intent_setup_music"
    }
}
