package com.m800.sdk.core.internal

/**
 * The languages chat messages can be translated into, by their language tag.
 */
enum class TranslationLanguage(val languageCode: String) {
    CHINESE_SIMPLIFIED("zh-hans"),
    CHINESE_TRADITIONAL("zh-hant"),
    CZECH("cs"),
    DANISH("da"),
    DUTCH("nl"),
    ENGLISH("en"),
    FINNISH("fi"),
    FRENCH("fr"),
    GERMAN("de"),
    GREEK("el"),
    HINDI("hi"),
    HUNGARIAN("hu"),
    INDONESIAN("id"),
    ITALIAN("it"),
    JAPANESE("ja"),
    KOREAN("ko"),
    NORWEGIAN("no"),
    POLISH("pl"),
    PORTUGUESE("pt"),
    ROMANIAN("ro"),
    RUSSIAN("ru"),
    SLOVAK("sk"),
    SPANISH("es"),
    SWEDISH("sv"),
    THAI("th"),
    TURKISH("tr");

    companion object {
        /**
         * The match ignores case; an unknown tag gives null.
         */
        fun fromLanguageCode(languageCode: String): TranslationLanguage? {
            val searchValue = languageCode.lowercase()
            return values().firstOrNull { it.languageCode == searchValue }
        }
    }
}
