package dev.norletor.controlcenter.framework.presentation.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

/**
 * Navigates from the answer screen to destinationId once the fragment is resumed (at once if it
 * already is), then stops observing.
 */
class AnswerUserManualObserver(
    private val fragment: Fragment,
    private val destinationId: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            source.lifecycle.removeObserver(this)
            fragment.findNavController().navigate(destinationId)
        }
    }
}
