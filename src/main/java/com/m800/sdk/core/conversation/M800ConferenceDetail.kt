/*
 * Parcelable conference detail, so implementations can be written to a Parcel and passed across
 * Android components.
 */
package com.m800.sdk.core.conversation

import android.os.Parcelable
import com.m800.sdk.core.room.M800Participant
import com.m800.sdk.core.room.history.M800RecordingEventHistory

/**
 * Represents the conference detail
 */
interface M800ConferenceDetail : Parcelable {
    val participantList: List<M800Participant>?
    val presenterEid: String?
    val recordingEventList: List<M800RecordingEventHistory>
    val webLinkInfo: M800ConferenceWebLinkInfo
    val isAllowParticipantUnMute: Boolean
    val isMuteOnEntry: Boolean
    val isRecording: Boolean
}
