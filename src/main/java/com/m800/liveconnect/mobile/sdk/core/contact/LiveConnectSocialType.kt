/*
 * Social account kinds, each tied to a lower-case string that fromValue maps back to its constant.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectSocialType(val value: String) {
    /**
     * Facebook account.
     */
    FACEBOOK("facebook"),

    /**
     * WeChat account.
     */
    WECHAT("wechat"),

    /**
     * WhatsApp account.
     */
    WHATSAPP("whatsapp"),

    /**
     * Twitter account.
     */
    TWITTER("twitter"),

    LINKEDIN("linkedin");

    companion object {
        /**
         * Scans the constants in order using exact string equality, so "wechat" gives WECHAT while
         * "WeChat" or null gives null.
         */
        fun fromValue(value: String?): LiveConnectSocialType? {
            for (t in values()) {
                if (t.value == value) {
                    return t
                }
            }
            return null
        }
    }
}
