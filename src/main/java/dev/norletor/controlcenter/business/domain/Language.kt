package dev.norletor.controlcenter.business.domain

/**
 * Plain language entry, with no selection state; LanguageDto adds that.
 */
data class Language(
    val name: String,
    val nameLocale: String,
    val flagImg: Int,
    val locale: String
)
