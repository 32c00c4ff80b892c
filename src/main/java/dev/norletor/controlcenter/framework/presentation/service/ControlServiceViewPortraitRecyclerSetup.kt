/*
 * Portrait recycler setup extension on ControlServiceView; each call throws NullPointerException.
 */
package dev.norletor.controlcenter.framework.presentation.service

fun ControlServiceView.setRecyclerViewPortrait() {
    throw NullPointerException()
}
