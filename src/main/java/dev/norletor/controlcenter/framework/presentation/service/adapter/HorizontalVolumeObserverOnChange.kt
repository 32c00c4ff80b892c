package dev.norletor.controlcenter.framework.presentation.service.adapter

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.volumeObserverOnChange(callBackControl: ServiceAdapterMarker, thisInitVolume: ServiceGridAdapter){
    // The captured references are never set, so using them fails at once
    throw NullPointerException()
}
