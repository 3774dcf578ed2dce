package com.m800.sdk.core.room

/**
 * Represents a single user in conference.
 */
class M800ConferenceUser(data: Map<*, *>) {
    /**
     * A missing or non-string "eid" throws here, unlike the other keys, which fall back.
     */
    val eId = data["eid"] as String
    val deviceId = (data["deviceId"] as? String) ?: ""
    var isSpeaking: Boolean? = false
    val isMute = data["mute"] as? Boolean
}
