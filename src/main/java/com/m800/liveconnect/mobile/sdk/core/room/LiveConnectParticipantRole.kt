/*
 * Maps role strings to constants; null or unmatched strings become MEMBER.
 */
package com.m800.liveconnect.mobile.sdk.core.room

enum class LiveConnectParticipantRole(val value: String) {
    OWNER("owner"),
    DEPUTY("deputy"),
    MEMBER("");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value }
                ?: MEMBER
    }
}
