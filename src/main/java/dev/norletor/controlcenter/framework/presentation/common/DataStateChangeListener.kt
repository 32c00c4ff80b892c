package dev.norletor.controlcenter.framework.presentation.common

/**
 * Implemented by a host that wants to hear about data-state changes from its fragments.
 */
interface DataStateChangeListener
