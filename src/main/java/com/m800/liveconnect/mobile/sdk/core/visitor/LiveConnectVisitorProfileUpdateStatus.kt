/*
 * Maps the status strings "added", "updated" and "deleted" to constants. fromValue matches
 * case-sensitively and returns null for any other string.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectVisitorProfileUpdateStatus(val value: String) {
    ADDED("added"),
    UPDATED("updated"),
    DELETED("deleted");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }
}
