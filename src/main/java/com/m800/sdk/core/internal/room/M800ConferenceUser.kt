/*
 * Wraps a raw conference map; a missing or non-string "eid" throws on construction.
 */
package com.m800.sdk.core.internal.room

class M800ConferenceUser(data: Map<*, *>) {

    val eId = data["eid"] as String
    val deviceId = data["deviceId"] as? String ?: ""
    var isSpeaking: Boolean? = false
    val isMute = data["mute"] as? Boolean
}
