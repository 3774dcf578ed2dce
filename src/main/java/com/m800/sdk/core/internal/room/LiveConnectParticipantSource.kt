package com.m800.sdk.core.internal.room

/**
 * How a conference participant came in when no inviter is known; value is the key the server uses.
 */
enum class LiveConnectParticipantSource(val value: String) {
    WEBLINK("weblink")
}
