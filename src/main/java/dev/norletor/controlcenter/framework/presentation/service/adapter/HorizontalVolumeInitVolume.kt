package dev.norletor.controlcenter.framework.presentation.service.adapter

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.initVolume(thisInitVolume: ServiceGridAdapter){
    // The captured holder is never set, so using it fails at once
    throw NullPointerException()
}
