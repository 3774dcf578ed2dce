package com.m800.sdk.core.internal.conversation

import android.os.Parcelable

import com.m800.sdk.core.internal.room.M800Participant
import com.m800.sdk.core.room.history.M800RecordingEventHistory

/**
 * Read-only snapshot of a conference's status that can be passed through a Parcel.
 */
interface M800ConferenceDetail : Parcelable {
    fun getWebLinkInfo(): M800ConferenceWebLinkInfo
    /**
     * Conference participant list
     *
     * @return Participant list
     */
    fun getParticipantList(): List<M800Participant>
    /**
     * Recording event history list
     * Format: Recording Started -> Recording Stopped -> Recording Started -> Recording Stopped
     *
     * @return Recording event list
     */
    fun getRecordingEventList(): List<M800RecordingEventHistory>
    /**
     * presenter eid
     *
     * @return presenter eid, null if no presenter
     */
    fun getPresenterEid(): String?
    /**
     * Check conference is recording or not
     * @return If conference is recording
     */
    fun isRecording(): Boolean
    /**
     * Check conference participant is mute or not
     * @return If participant is mute on entry
     */
    fun isMuteOnEntry(): Boolean
    /**
     * If allow 'Participant' mute himself between mute on entry
     * @return If participant is allow to unmute when mute on entry is true
     */
    fun isAllowParticipantUnMute(): Boolean
}
