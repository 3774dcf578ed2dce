/*
 * Messaging platforms a conversation can come from, each keyed by the uppercase string used in
 * network data.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectOmniType constructor(val value: String) {
    MAAIICONNECT("MAAIICONNECT"),
    FACEBOOK("FACEBOOK"),
    LINE("LINE"),
    WECHAT("WECHAT"),
    WHATSAPP("WHATSAPP");

    companion object {
        /**
         * Case-sensitive match; unknown values return null.
         */
        fun fromValue(value: String): LiveConnectOmniType? {
            for (omniType in values()) {
                if (omniType.value == value) {
                    return omniType
                }
            }
            return null
        }
    }
}
