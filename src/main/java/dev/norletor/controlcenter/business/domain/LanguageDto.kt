/*
 * Holds one language choice with an observable selection flag, initially true when the stored
 * language preference equals nameLocale.
 */
package dev.norletor.controlcenter.business.domain

import dev.norletor.controlcenter.setup.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class LanguageDto(
    val name: String,
    val nameLocale: String,
    val flagImg: Int,
    val locale: String,
    val isSelected: StateFlow<Boolean> =
        MutableStateFlow(AppPreferences.languagePref!! == nameLocale)
) {
    /**
     * This casts isSelected to MutableStateFlow, so a caller-supplied read-only flow would fail
     * here.
     */
    fun updateSelected(value: Boolean) {
        (isSelected as MutableStateFlow<Boolean>).value = value
    }
}
