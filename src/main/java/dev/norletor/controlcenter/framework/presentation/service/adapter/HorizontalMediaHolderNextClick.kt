/*
 * Next-track click handler on HorizontalMediaHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalMediaHolder.onMediaNextClick(callBackControlLandscape: ServiceAdapterMarker?) {
    throw NullPointerException()
}
