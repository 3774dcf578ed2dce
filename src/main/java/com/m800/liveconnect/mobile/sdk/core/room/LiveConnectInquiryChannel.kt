/*
 * Maps inquiry channel wire strings to constants, with ALL as the catch-all.
 */
package com.m800.liveconnect.mobile.sdk.core.room

enum class LiveConnectInquiryChannel(val value: String) {
    ALL("all"),
    TAG("tag"),
    WEBLINK("weblink"),
    CAMPAIGN("campaign"),
    VIRTUALNUMBER("virtualnumber"),
    OMNICHANNEL("omnichannel"),
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    WECHAT("wechat"),
    THIRDPARTY("3rdparty");

    companion object {
        /**
         * The match on value is exact and case-sensitive, so "3rdparty" gives THIRDPARTY but
         * "Facebook" or null gives ALL.
         */
        fun fromValue(value: String?): LiveConnectInquiryChannel {
            return values().firstOrNull { it.value == value } ?: ALL
        }
    }
}
