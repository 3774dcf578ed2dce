/*
 * Lists inquiry channel filters, each with the string form used to match it.
 */
package com.m800.sdk.core.room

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
    LINE("line"),
    EMAIL("email"),
    THIRDPARTY("3rdparty");

    companion object {
        /**
         * Unknown, null or differently cased strings map to ALL, e.g. "Tag" gives ALL.
         */
        fun fromValue(value: String?) =
            values().firstOrNull {
                it.value == value
            } ?: ALL
    }
}
