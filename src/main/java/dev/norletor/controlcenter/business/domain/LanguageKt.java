/*
 * Maps between Language and LanguageDto field by field. toDto passes null and 16 for the DTO's
 * trailing parameters, and toEntity copies back only the four shared fields.
 */
package dev.norletor.controlcenter.business.domain;

public final class LanguageKt {
    public static final LanguageDto toDto(Language language) {
        return new LanguageDto(language.getName(), language.getNameLocale(), language.getFlagImg(), language.getLocale(), null, 16, null);
    }

    public static final Language toEntity(LanguageDto languageDto) {
        return new Language(languageDto.getName(), languageDto.getNameLocale(), languageDto.getFlagImg(), languageDto.getLocale());
    }
}
