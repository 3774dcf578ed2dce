/*
 * Media formats keyed by their wire string.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectTemplateFormatType(val value: String) {
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    DOCUMENT("DOCUMENT"),
    TEXT("TEXT");

    companion object {
        /**
         * Null or unmatched input, such as "AUDIO", falls back to TEXT rather than failing.
         */
        fun fromValue(value: String?): LiveConnectTemplateFormatType {
            return values().find { it.value == value } ?: TEXT
        }
    }
}
