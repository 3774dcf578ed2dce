/*
 * Maps supported languages to lowercase codes. fromValue lowercases its input first, so "ZH-HANT"
 * finds TRADITIONAL_CHINESE and an unknown code gives null.
 */
package com.m800.liveconnect.mobile.sdk.core

enum class LiveConnectLanguage(val value: String) {
    ENGLISH("en"),
    TRADITIONAL_CHINESE("zh-hant"),
    SIMPLIFIED_CHINESE("zh-hans");

    companion object {
        fun fromValue(value: String) : LiveConnectLanguage? {
            val v  = value.toLowerCase()
            return LiveConnectLanguage.values().find { it.value == v }
        }
    }

}
