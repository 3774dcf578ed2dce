package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.LiveConnectLanguage

import java.util.Locale
import java.util.Objects

/**
 * localeKey must be unique across entries, because the companion map keys by it and associateBy
 * keeps the last duplicate.
 */
enum class DisplayLanguages(val localeKey: LiveConnectLanguage, val locale: Locale, val displayName: Int) {

    /**
     * Enum entries are initialized at class load, so APP_DEFAULT_LOCALE must already be non-null
     * at that time; otherwise class initialization fails.
     */
    ENGLISH(
        LiveConnectLanguage.ENGLISH,
        Objects.requireNonNull(
            APP_DEFAULT_LOCALE,
            "APP_DEFAULT_LOCALE must not be null"
        ),
        R.string.display_language_english
    ),
    TRADITIONAL_CHINESE(
        LiveConnectLanguage.TRADITIONAL_CHINESE,
        Objects.requireNonNull(Locale.TRADITIONAL_CHINESE, "TRADITIONAL_CHINESE must not be null"),
        R.string.display_language_zh_tw
    ),
    SIMPLIFIED_CHINESE(
        LiveConnectLanguage.SIMPLIFIED_CHINESE,
        Objects.requireNonNull(Locale.SIMPLIFIED_CHINESE, "SIMPLIFIED_CHINESE must not be null"),
        R.string.display_language_zh_cn
    ),
    JAPANESE(
        LiveConnectLanguage.JAPANESE,
        Objects.requireNonNull(Locale.JAPAN, "JAPAN must not be null"),
        R.string.display_language_japanese
    );

    companion object {

        // Mapping of LiveConnectLanguage to DisplayLanguages
        private val map: Map<LiveConnectLanguage, DisplayLanguages> =
            DisplayLanguages.values().associateBy { it.localeKey }

        /**
         * Returns null for any LiveConnectLanguage that has no entry here.
         */
        fun fromLocaleKey(key: LiveConnectLanguage): DisplayLanguages? {
            return map[key]
        }
    }
}
