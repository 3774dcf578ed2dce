package com.m800.sdk.core.internal.room

/**
 * Channel filter of the inquiry list; value is the channel key the server uses.
 */
enum class LiveConnectInquiryChannelType(val value: String) {
    ALL("all"),
    TAG("tag"),
    WEBLINK("weblink"),
    VIRTUALNUMBER("virtualnumber"),
    EMAIL("email"),
    THIRDPARTY("3rdparty"),
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    WECHAT("wechat"),
    LINE("line"),
    WOZTELL("woztell");

    companion object {
        fun fromValue(value: String?): LiveConnectInquiryChannelType? = values().find { it.value == value }
    }
}
