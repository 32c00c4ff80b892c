package dev.norletor.controlcenter.framework.presentation.common

/**
 * The destination BaseFragment navigates to; -1 in either field means none.
 */
data class NavigateDestinationNavigation(val destinationId: Int, val appId: Int)
