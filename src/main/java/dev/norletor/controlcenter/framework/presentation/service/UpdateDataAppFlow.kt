/*
 * Starts a mainScope coroutine that passes each value emitted by countNumUnseenAnyFlow to
 * updateDataAppItem.
 */
package dev.norletor.controlcenter.framework.presentation.service

import kotlinx.coroutines.launch

private fun ControlService.updateDataAppFlow() {
    mainScope.launch {
        ConfigContainer.appConfig.countNumUnseenAnyFlow().collect { updateDataAppItem(it) }
    }
}
