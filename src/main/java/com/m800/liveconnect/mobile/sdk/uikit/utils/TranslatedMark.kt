/*
 * Maps a language code to the localized mark shown after translated text. The code is lowercased
 * and looked up in a fixed table of string resources, and the resource is then resolved through
 * the given context. Chinese has both region and script keys, so "zh-CN" and "zh-Hans" give the
 * same mark, as do "zh-TW" and "zh-Hant".
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * The mark shown after a translated text, naming the language it was translated into.
 */
object TranslatedMark {

    // Keys are lowercase language codes; Chinese is told apart by region or script.
    private val marks = mapOf(
        "cs" to R.string.translated_mark_language_cs,
        "da" to R.string.translated_mark_language_da,
        "de" to R.string.translated_mark_language_de,
        "el" to R.string.translated_mark_language_el,
        "en" to R.string.translated_mark_language_english,
        "es" to R.string.translated_mark_language_es,
        "fi" to R.string.translated_mark_language_fi,
        "fr" to R.string.translated_mark_language_fr,
        "hi" to R.string.translated_mark_language_hi,
        "hu" to R.string.translated_mark_language_hu,
        "id" to R.string.translated_mark_language_id,
        "it" to R.string.translated_mark_language_it,
        "ja" to R.string.translated_mark_language_japanese,
        "ko" to R.string.translated_mark_language_ko,
        "nl" to R.string.translated_mark_language_nl,
        "no" to R.string.translated_mark_language_no,
        "pl" to R.string.translated_mark_language_pl,
        "pt" to R.string.translated_mark_language_pt,
        "ro" to R.string.translated_mark_language_ro,
        "ru" to R.string.translated_mark_language_ru,
        "sk" to R.string.translated_mark_language_sk,
        "sv" to R.string.translated_mark_language_sv,
        "th" to R.string.translated_mark_language_th,
        "tr" to R.string.translated_mark_language_tr,
        "zh-cn" to R.string.translated_mark_language_zh_cn,
        "zh-hans" to R.string.translated_mark_language_zh_cn,
        "zh-tw" to R.string.translated_mark_language_zh_tw,
        "zh-hant" to R.string.translated_mark_language_zh_tw
    )

    /**
     * Returns null for a language that has no mark.
     */
    fun languageCode2TranslatedMark(context: Context?, languageCode: String?): String? {
        // Lowercasing lets "ZH-TW" match "zh-tw". A null code returns null before the context is
        // touched, as does a code missing from the table, such as "zh" alone or "en-us".
        val res = languageCode?.lowercase()?.let { marks[it] } ?: return null
        // With a null context the result is null even when the code has a mark.
        return context?.getString(res)
    }
}
