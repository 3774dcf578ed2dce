/*
 * Holds one conference call-log entry as built by ConferenceCallLogViewModel. Every field except
 * conferenceStatus is fixed at construction. conferenceStatus is a var that the view model assigns
 * after building the object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * Being a data class, all constructor fields, conferenceStatus included, take part in equality.
 */
internal data class ConferenceInfo(
    val conferenceId: String?,
    val conferenceSubject: String?,
    val conferenceStartAt: Date?,
    val conferenceEndAt: Date?,
    val duration: Long?,
    val conferenceParticipants: List<Map<String, String>>?,
    val conferenceRecordingEventList: List<Map<String, Any>>?,
    val conferenceIsRecording: Boolean = false,
    val conferenceIsTranscripting: Boolean = false,
    val conferenceTranscriptEventList: List<Map<String, Any>>?,
    val conferenceTranscriptError: M800Message.TranscriptErrorType?,
    val conferenceDialString: String?,
    val conferenceRoomId: String?,
    var conferenceStatus: String? = null,
    )
