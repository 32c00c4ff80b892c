package dev.norletor.controlcenter.framework.presentation.service

import android.content.Intent

private object StartServiceLambda : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        // Nothing to add to the start intent.
    }
}
