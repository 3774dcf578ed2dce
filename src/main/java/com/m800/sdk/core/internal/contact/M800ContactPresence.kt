/*
 * Maps presence strings to states. fromValue needs an exact, case-sensitive match and returns
 * UNKNOWN for null or unrecognised input.
 */
package com.m800.sdk.core.internal.contact

enum class M800ContactPresence(val value: String?) {
    ONLINE("ONLINE"),
    OFFLINE("OFFLINE"),
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN(null);

    companion object {
        fun fromValue(value: String?) : M800ContactPresence = M800ContactPresence.values().firstOrNull {
            it.value == value
        } ?: UNKNOWN

    }
}
