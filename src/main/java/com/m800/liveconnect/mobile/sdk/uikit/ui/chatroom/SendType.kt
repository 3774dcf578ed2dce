/*
 * Maps stored string values to send channels, with fromValue returning the match and OMNI_CHANNEL
 * for null or unknown input.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

enum class SendType(val value: String) {
    CHAT("CHAT"),
    OMNI_CHANNEL("OMNI_CHANNEL"),
    EMAIL("EMAIL"),
    PRIVATE_MESSAGE("PRIVATE_MESSAGE"),
    SMS("SMS");

    companion object {
        fun fromValue(value: String?): SendType  {
            for (e in values()) {
                if (e.value == value) return e
            }
            return OMNI_CHANNEL
        }
    }
}
