/*
 * Call-forward target kinds; fromValue matches the exact string and returns null for anything
 * else, so "pstn" gives null.
 */
package com.m800.sdk.core.internal.staff

enum class LiveConnectCallForwardType(
    val value: String,
) {
    PSTN("PSTN"),
    STAFF("STAFF");

    companion object {
        fun fromValue(value: String): LiveConnectCallForwardType? {
            return values().find { it.value == value }
        }
    }
}
