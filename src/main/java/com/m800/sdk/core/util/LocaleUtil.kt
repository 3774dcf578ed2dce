/*
 * Maps the device's default locale onto a LiveConnectLanguage, falling back to English.
 */
package com.m800.sdk.core.util

import android.os.Build
import com.m800.sdk.core.internal.LiveConnectLanguage
import java.util.Locale

class LocaleUtil {

    companion object {

        fun getSystemLanguage(): LiveConnectLanguage {
            val locale = Locale.getDefault()

            // On API 21+ a locale with a script, such as zh_TW_#Hant, yields zh-hant. Otherwise TW
            // or HK maps to traditional, CN to simplified, and anything else to the bare language
            // code.
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && locale.script.isNotEmpty())
                "${locale.language}-${locale.script}".lowercase(Locale.getDefault())
            else when (locale.country) {
                in TRADITIONAL_CHINESE_COUNTRY -> LiveConnectLanguage.TRADITIONAL_CHINESE.value
                "CN" -> LiveConnectLanguage.SIMPLIFIED_CHINESE.value
                else -> locale.language
            }
            return LiveConnectLanguage.fromValue(language) ?: LiveConnectLanguage.ENGLISH
        }
    }
}
