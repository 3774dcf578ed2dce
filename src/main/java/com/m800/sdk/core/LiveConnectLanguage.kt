/*
 * Maps the supported UI languages to their lowercase tags and looks a language up by tag.
 */
package com.m800.sdk.core

enum class LiveConnectLanguage(val value: String) {
    ENGLISH("en"),
    TRADITIONAL_CHINESE("zh-hant"),
    SIMPLIFIED_CHINESE("zh-hans"),
    JAPANESE("ja");

    companion object {
        /**
         * Lowercases the input first, so "JA" or "Zh-Hant" still match; an unknown tag gives null.
         */
        fun fromValue(value: String): LiveConnectLanguage? {
            val l = value.toLowerCase()
            for (language in values()) {
                if (language.value == l) {
                    return language
                }
            }
            return null
        }
    }
}
