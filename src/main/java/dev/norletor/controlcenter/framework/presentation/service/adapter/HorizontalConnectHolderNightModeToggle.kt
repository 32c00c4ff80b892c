/*
 * Night-mode setup extension on HorizontalConnectHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalConnectHolder.initNightMode(callBackControlLandscape: ServiceAdapterMarker?, isChecked: Boolean) {
    throw NullPointerException()
}
