/*
 * Maps social network types to their lowercase wire strings and back.
 */
package com.m800.sdk.core.contact

/**
 * Enum of social type
 */
enum class M800SocialType (val value : String) {
    FACEBOOK("facebook"),
    WECHAT("wechat"),
    WHATSAPP("whatsapp"),
    LINE("line"),
    TWITTER("twitter"),
    LINKEDIN("linkedin"),
    WOZTELL_WHATSAPP("woztell_whatsapp"),
    WOZTELL_FACEBOOK("woztell_facebook"),
    WOZTELL_INSTAGRAM("woztell_instagram");

    companion object {
        /**
         * Matches value exactly and case-sensitively: "line" gives LINE, while "LINE" or null
         * gives null.
         */
        fun fromValue(value : String?) : M800SocialType? {
            M800SocialType.values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
