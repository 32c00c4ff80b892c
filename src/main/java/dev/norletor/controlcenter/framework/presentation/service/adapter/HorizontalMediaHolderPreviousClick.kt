/*
 * Previous-track click handler on HorizontalMediaHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalMediaHolder.onMediaPreviousClick(callBackControlLandscape: ServiceAdapterMarker?) {
    throw NullPointerException()
}
