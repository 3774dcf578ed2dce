/*
 * Maps the added, updated and deleted status strings to enum constants.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectVisitorProfileUpdateStatus(val value: String) {
    ADDED("added"),
    UPDATED("updated"),
    DELETED("deleted");

    companion object {
        /**
         * Case-sensitive exact match; returns null for any other string.
         */
        fun fromValue(value: String): LiveConnectVisitorProfileUpdateStatus? =
            LiveConnectVisitorProfileUpdateStatus.values().firstOrNull { it.value == value }
    }
}
