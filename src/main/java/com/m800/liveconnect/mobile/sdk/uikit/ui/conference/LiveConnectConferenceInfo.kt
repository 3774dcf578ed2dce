/*
 * Immutable conference record; data-class equality and copy cover all five fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

data class LiveConnectConferenceInfo(
    val conferenceId: String, val roomId: String, val originalRoomId: String,
    val topic: String,
    val startTime: Long
)
