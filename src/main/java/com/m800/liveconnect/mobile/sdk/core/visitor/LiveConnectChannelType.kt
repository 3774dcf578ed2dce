/*
 * Channel types that a call-to-action or tag can offer, each tied to the exact string used in
 * network data.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

/**
 * Type of communication LiveConnectChannel
 */
enum class LiveConnectChannelType constructor(val value: String) {
    CALL("CALL"),
    IM("IM");

    companion object {
        /**
         * Does a case-sensitive match on value and returns null for anything else, so callers
         * choose their own fallback.
         */
        fun fromValue(value: String): LiveConnectChannelType? {
            for (channelType in values()) {
                if (channelType.value == value) {
                    return channelType
                }
            }
            return null
        }

    }
}
