/*
 * Maps lowercase social network names to constants for lookup by string.
 */
package com.m800.sdk.core.contact

enum class LiveConnectSocialType(val value: String) {
    FACEBOOK("facebook"),
    WECHAT("wechat"),
    WHATSAPP("whatsapp"),
    LINE("line"),
    TWITTER("twitter"),
    LINKEDIN("linkedin");

    companion object {

        /**
         * Linear scan with exact, case-sensitive equality, so "Facebook" or a null input returns
         * null.
         */
        fun fromValue(value: String?): LiveConnectSocialType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
