/*
 * Maps presence status strings to constants; fromValue returns UNKNOWN for null or for text that
 * matches no constant.
 */
package com.m800.sdk.core.contact

enum class M800ContactPresence(val value: String?) {
    ONLINE("ONLINE"), OFFLINE("OFFLINE"), ACTIVE("ACTIVE"), INACTIVE("INACTIVE"), UNKNOWN(null);

    companion object {
        fun fromValue(value: String?): M800ContactPresence =
            values().find { it.value == value } ?: UNKNOWN
    }
}
