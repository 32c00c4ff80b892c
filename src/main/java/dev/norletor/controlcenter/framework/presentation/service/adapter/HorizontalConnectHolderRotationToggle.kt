/*
 * Rotation setup extension on HorizontalConnectHolder; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalConnectHolder.initRotation(callBackControlLandscape: ServiceAdapterMarker?, isChecked: Boolean) {
    throw NullPointerException()
}
