/*
 * Runs the given long-click callback at once and has no other effect on the holder.
 */
package dev.norletor.controlcenter.framework.presentation.service.adapter

fun HorizontalConnectHolder.onRotationLongClick(onLongClick: () -> Unit) {
    onLongClick.invoke()
}
