package dev.norletor.haki.preference

import kotlinx.coroutines.flow.FlowCollector

/**
 * The listener is detached on every completion, whether or not e is set.
 */
internal fun RemotePreferences.onFlowCompletion(collector: FlowCollector<*>, e: Throwable?, open: PrefStateFlow<*>) {
    // Called when a flow is completed
    prefs.unregisterOnSharedPreferenceChangeListener(open)
}
