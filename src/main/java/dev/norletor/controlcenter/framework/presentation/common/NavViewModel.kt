package dev.norletor.controlcenter.framework.presentation.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped navigation requests. MainActivity sends a NavigateEvent when an intent reaches the
 * running activity; the visible BaseFragment observes navigateDestination and navigates.
 */
class NavViewModel : ViewModel() {

    val navigateDestination: MutableLiveData<NavigateDestinationNavigation> = MutableLiveData()

    val navigateEvent = EventSender()

    inner class EventSender {
        /**
         * Must be called on the main thread.
         */
        fun send(event: NavigateEvent) {
            navigateDestination.value = NavigateDestinationNavigation(event.destinationId, event.appId)
        }
    }
}
