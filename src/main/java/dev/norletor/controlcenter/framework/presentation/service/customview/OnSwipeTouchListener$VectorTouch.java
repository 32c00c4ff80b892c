/*
 * Axis a swipe is locked to; NULL means not yet decided.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview;

enum VectorTouch {
    NULL,
    HORIZONTAL,
    VERTICAL
}
