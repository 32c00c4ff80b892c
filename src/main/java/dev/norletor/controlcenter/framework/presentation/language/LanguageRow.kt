package dev.norletor.controlcenter.framework.presentation.language

import dev.norletor.controlcenter.business.domain.Language

/**
 * A language row under the names the language list is written with: [country] is the language's
 * own name (shown, and stored as the chosen language), [code] its locale tag.
 */
internal fun Language(name: String, country: String, flagResId: Int, code: String): Language =
    Language(name = name, nameLocale = country, flagImg = flagResId, locale = code)
