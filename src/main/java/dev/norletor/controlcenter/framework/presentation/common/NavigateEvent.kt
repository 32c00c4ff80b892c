package dev.norletor.controlcenter.framework.presentation.common

/**
 * A request to open destinationId for the app appId.
 */
data class NavigateEvent(val destinationId: Int, val appId: Int)
