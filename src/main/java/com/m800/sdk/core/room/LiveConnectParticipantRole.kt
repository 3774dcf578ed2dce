/*
 * Maps role strings to enum constants; null, empty or unrecognized strings all resolve to MEMBER.
 */
package com.m800.sdk.core.room

enum class LiveConnectParticipantRole(val value: String) {
    OWNER("owner"),
    DEPUTY("deputy"),
    MEMBER(""),
    VISITOR("visitor"),
    CONSULTANT("consultant"),
    MODERATOR("moderator");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: MEMBER
    }
}
