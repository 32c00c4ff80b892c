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

fun Language.toDto(): LanguageDto = LanguageDto(name, nameLocale, flagImg, locale)

/**
 * Only the four fields shared with Language come back; the DTO's selection state is dropped.
 */
fun LanguageDto.toEntity(): Language = Language(name, nameLocale, flagImg, locale)
