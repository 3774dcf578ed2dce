/*
 * Call-forward kinds keyed by exact strings; fromValue gives null when nothing matches, e.g.
 * "pstn".
 */
package com.m800.sdk.core.staff

enum class LiveConnectCallForwardType(val value: String) {
    PSTN("PSTN"),
    STAFF("STAFF");

    companion object {
        fun fromValue(value: String): LiveConnectCallForwardType? {
            return values().find { it.value == value }
        }
    }

}
