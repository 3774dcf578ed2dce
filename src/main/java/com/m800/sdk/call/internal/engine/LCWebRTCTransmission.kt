/*
 * Maps the transmission strings "ice" and "relay" to constants.
 */
package com.m800.sdk.call.internal.engine

enum class LCWebRTCTransmission(val value: String) {
    ICE("ice"),
    RELAY("relay");

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown input, such as "Relay", returns null.
         */
        fun fromStringValue(value: String?): LCWebRTCTransmission? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
