/*
 * Button kinds keyed by their wire string, with a lookup that falls back to a default.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectTemplateButtonType(val value: String) {
    URL("URL"),
    PHONE_NUMBER("PHONE_NUMBER"),
    QUICK_REPLY("QUICK_REPLY");

    companion object {
        /**
         * For example, "CALL" or null matches no value and so returns URL.
         */
        fun fromValue(value: String?): LiveConnectTemplateButtonType {
            return values().find { it.value == value } ?: URL
        }
    }
}
