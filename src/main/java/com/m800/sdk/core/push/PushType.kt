/*
 * Maps a push payload's type string to a PushType by exact match; null or any unlisted string
 * yields UNKNOWN.
 */
package com.m800.sdk.core.push

enum class PushType(val value: String) {
    SIP_GATEWAY_CALL_IN("lc.call.remote.call.in"),
    MSME_CALL_IN("c_in"),
    IM("im_display"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): PushType {
            for (t in values()) {
                if (t.value == value) {
                    return t
                }
            }
            return UNKNOWN
        }
    }
}
