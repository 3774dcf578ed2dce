/*
 * One participant's state in a conference event; only the speaking flag can be changed after
 * construction.
 */
package com.m800.liveconnect.mobile.sdk.core.room

class LiveConnectConferenceUser(
    val eId: String,
    val deviceId: String?,
    var isSpeaking: Boolean?,
    val isMute: Boolean?
)
