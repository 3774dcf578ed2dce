/*
 * Maps the default Java locale to a LiveConnectLanguage, falling back to ENGLISH whenever no value
 * matches.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import android.os.Build

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage

import java.util.Locale

private val TRADITIONAL_CHINESE_COUNTRY = arrayOf("TW", "HK")
private const val SIMPLIFIED_CHINESE_COUNTRY = "CN"

class LocaleUtil {

    companion object {
        fun getSystemLanguage(): LiveConnectLanguage {
            val locale = Locale.getDefault()
            // On API 21 and up a non-empty script wins: language zh with script Hant is looked up
            // as "zh-hant", and an unmatched pair yields ENGLISH without trying the country rules.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val script = locale.script
                if (script.isNotEmpty()) {
                    val languageString = "${locale.language}-${locale.script}".toLowerCase()
                    return LiveConnectLanguage.fromValue(languageString) ?: LiveConnectLanguage.ENGLISH
                }
            }
            // Without a script, TW and HK map to the traditional value and CN to the simplified
            // one whatever the language; other countries use the bare language code.
            val language = when (locale.country) {
                in TRADITIONAL_CHINESE_COUNTRY -> LiveConnectLanguage.TRADITIONAL_CHINESE.value
                SIMPLIFIED_CHINESE_COUNTRY -> LiveConnectLanguage.SIMPLIFIED_CHINESE.value
                else -> locale.language
            }

            return LiveConnectLanguage.fromValue(language) ?: LiveConnectLanguage.ENGLISH
        }
    }
}
