/*
 * Control setup extension on HorizontalConnectHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalConnectHolder.initControl(callBackControlLandscape: ServiceAdapterMarker?) {
    throw NullPointerException()
}
