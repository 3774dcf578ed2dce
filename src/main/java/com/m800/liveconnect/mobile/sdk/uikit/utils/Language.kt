package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import androidx.annotation.StringRes
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.TranslationLanguage

/**
 * The list of languages, each with its code and display name resource.
 */
enum class Language(val languageCode: String, @StringRes val languageDisplayNameResourceId: Int) {
    /**
     * Each entry takes its code from the matching TranslationLanguage entry, so codes stay in step
     * with the core SDK and only the display name resource is chosen here.
     */
    CHINESE_SIMPLIFIED(
        TranslationLanguage.CHINESE_SIMPLIFIED.languageCode, R.string.lc_language_text_zhHans
    ),
    CHINESE_TRADITIONAL(
        TranslationLanguage.CHINESE_TRADITIONAL.languageCode, R.string.lc_language_text_zhHant
    ),
    CZECH(TranslationLanguage.CZECH.languageCode, R.string.lang_cs),
    DANISH(TranslationLanguage.DANISH.languageCode, R.string.lang_da),
    DUTCH(TranslationLanguage.DUTCH.languageCode, R.string.lang_nl),
    ENGLISH(TranslationLanguage.ENGLISH.languageCode, R.string.lc_language_text_en),
    FINNISH(TranslationLanguage.FINNISH.languageCode, R.string.lang_fi),
    FRENCH(TranslationLanguage.FRENCH.languageCode, R.string.lang_fr),
    GERMAN(TranslationLanguage.GERMAN.languageCode, R.string.lang_de),
    GREEK(TranslationLanguage.GREEK.languageCode, R.string.lang_el),
    HINDI(TranslationLanguage.HINDI.languageCode, R.string.lang_hi),
    HUNGARIAN(TranslationLanguage.HUNGARIAN.languageCode, R.string.lang_hu),
    INDONESIAN(TranslationLanguage.INDONESIAN.languageCode, R.string.lang_id),
    ITALIAN(TranslationLanguage.ITALIAN.languageCode, R.string.lc_language_text_it),
    JAPANESE(TranslationLanguage.JAPANESE.languageCode, R.string.lc_language_text_ja),
    KOREAN(TranslationLanguage.KOREAN.languageCode, R.string.lang_ko),
    NORWEGIAN(TranslationLanguage.NORWEGIAN.languageCode, R.string.lang_no),
    POLISH(TranslationLanguage.POLISH.languageCode, R.string.lang_pl),
    PORTUGUESE(TranslationLanguage.PORTUGUESE.languageCode, R.string.lang_pt),
    ROMANIAN(TranslationLanguage.ROMANIAN.languageCode, R.string.lang_ro),
    RUSSIAN(TranslationLanguage.RUSSIAN.languageCode, R.string.lang_ru),
    SLOVAK(TranslationLanguage.SLOVAK.languageCode, R.string.lang_sk),
    SPANISH(TranslationLanguage.SPANISH.languageCode, R.string.lang_es),
    SWEDISH(TranslationLanguage.SWEDISH.languageCode, R.string.lang_sv),
    THAI(TranslationLanguage.THAI.languageCode, R.string.lc_language_text_th),
    TURKISH(TranslationLanguage.TURKISH.languageCode, R.string.lang_tr);


    companion object {
        /**
         * Matches case-insensitively, so "EN" and "en" resolve to the same entry; returns null
         * when no entry matches, and the first match wins if two entries share a code.
         */
        fun fromLanguageCode(languageCode: String): Language? {
            return values().firstOrNull {
                // Both sides are lowercased with the default locale rules of lowercase(), which
                // ignore the device locale.
                it.languageCode.lowercase() == languageCode.lowercase()
            }
        }

        /**
         * Convert the supplied language code to a human-readable language text.
         * The text is resolved with the resources of the given context.
         * If the Language is not recognized, null is returned instead.
         *
         * @param languageCode language code to be converted into human-readable language text.
         * @return The human-readable version of the supplied language code text.
         */
        fun languageCode2LanguageName(context: Context, languageCode: String): String? {
            // An unknown code yields null rather than a fallback name, so callers must handle a
            // missing label.
            val language = fromLanguageCode(languageCode)
            return language?.let {
                context.getString(language.languageDisplayNameResourceId)
            }
        }
    }
}
