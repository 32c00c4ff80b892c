/*
 * Inverts mediaButton.isOn on the given HorizontalMedia and then throws NullPointerException
 * whatever the result. The flip is stored before the throw, so it stays in place.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

import dev.norletor.controlcenter.business.domain.control.HorizontalMedia

fun HorizontalMediaHolder.initData(
    horizontalMedia: HorizontalMedia,
    callBackControlLandscape: ServiceAdapterMarker?
) {
    horizontalMedia.mediaButton.isOn = horizontalMedia.mediaButton.isOn.not()
    if (horizontalMedia.mediaButton.isOn)
        throw NullPointerException()
    else
        throw NullPointerException()
}
