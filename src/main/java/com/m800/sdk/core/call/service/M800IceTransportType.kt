/*
 * Pairs each ICE transport policy with its lowercase string form and looks up a constant by that
 * string.
 */
package com.m800.sdk.core.call.service

internal enum class M800IceTransportType(val type: String) {
    ALL("all"),
    RELAY("relay");

    companion object {
        /**
         * The match is exact and case-sensitive. Null, "RELAY" or any unknown string returns null
         * instead of throwing.
         */
        fun fromValue(value: String?): M800IceTransportType? {
            M800IceTransportType.values().forEach {
                if (it.type == value) {
                    return it
                }
            }
            return null
        }
    }
}
