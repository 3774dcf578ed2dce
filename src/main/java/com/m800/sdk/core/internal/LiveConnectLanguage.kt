/*
 * Maps each supported language to its lower-case code string and finds a language by code without
 * regard to case.
 */
package com.m800.sdk.core.internal

enum class LiveConnectLanguage(val value: String) {
    ENGLISH("en"),
    TRADITIONAL_CHINESE("zh-hant"),
    SIMPLIFIED_CHINESE("zh-hans"),
    JAPANESE("ja");

    companion object {
        /**
         * The input is lower-cased before comparing, so "ZH-Hant" returns TRADITIONAL_CHINESE,
         * while an unlisted code such as "fr" returns null.
         */
        fun fromValue(value: String): LiveConnectLanguage? {
            val searchValue = value.lowercase()
            return values().firstOrNull { it.value == searchValue }
        }
    }
}
