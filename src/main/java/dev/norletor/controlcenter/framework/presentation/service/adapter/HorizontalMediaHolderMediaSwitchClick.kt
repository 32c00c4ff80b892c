/*
 * Media switch click handler on HorizontalMediaHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalMediaHolder.onMediaSwitchClick(callBackControlLandscape: ServiceAdapterMarker?) {
    throw NullPointerException()
}
