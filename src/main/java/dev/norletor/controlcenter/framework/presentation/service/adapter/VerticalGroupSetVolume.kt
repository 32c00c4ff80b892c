package dev.norletor.controlcenter.framework.presentation.service.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.setVolume(thisSetVolume: ServiceHeaderAdapter?){
    // withContext runs the block on the main dispatcher, suspends the caller until it ends, and
    // rethrows the block's exception to the caller.
    withContext(Dispatchers.Main){
        // The captured holder is never set, so using it fails at once
        throw NullPointerException()
    }
}
