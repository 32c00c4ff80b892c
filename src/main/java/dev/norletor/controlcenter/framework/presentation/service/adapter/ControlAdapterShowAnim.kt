/*
 * Launches a coroutine in lifecycleScope that waits 400 ms, then throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ControlAdapter.showAnim() = lifecycleScope.launch {
    delay(400)
    throw NullPointerException()
}
