/*
 * Suspending extension on ViewCustomize that throws NullPointerException for either isGo value.
 */
package dev.norletor.controlcenter.framework.presentation.edgetrigger

internal suspend fun ViewCustomize.loading(isGo: Boolean, maxOrMin: Float) {
    if (isGo) {
        throw NullPointerException()
    }
    throw NullPointerException()
}
