/*
 * Suspending extension on ViewSensitivity that throws NullPointerException for either isGo value.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger

internal suspend fun ViewSensitivity.loading(isGo: Boolean, maxOrMin: Int) {
    if (isGo) {
        throw NullPointerException()
    }
    throw NullPointerException()
}
