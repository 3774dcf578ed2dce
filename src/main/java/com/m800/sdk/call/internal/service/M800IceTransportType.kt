/*
 * Maps ICE transport strings to constants. fromValue returns the first exact, case-sensitive
 * match, or null when the input is null or unknown.
 */
package com.m800.sdk.call.internal.service

enum class M800IceTransportType(
    val type: String
) {
    ALL("all"),
    RELAY("relay");

    internal companion object {
        fun fromValue(value: String?): M800IceTransportType? {
            return values().firstOrNull {
                it.type == value
            }
        }
    }
}
