/*
 * Derives conference call-log display data from the message LiveData inherited from
 * RecordingCallLogViewModel. Each emitted message is mapped twice, once to a conference id and
 * once to a ConferenceInfo. Data comes first from the message's callInfo, and from its systemInfo
 * only when callInfo yields nothing. The private Map extensions each read one key of a raw
 * key-value map, and setConference combines them into one ConferenceInfo.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.m800.liveconnect.mobile.sdk.uikit.utils.fromIso8601
import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

internal open class ConferenceCallLogViewModel : RecordingCallLogViewModel() {
    /**
     * callInfo.conferenceId wins. Otherwise the "confId" entry of the systemInfo content map is
     * used. A null message gives null.
     */
    val conferenceId: LiveData<String?> = message.map { msg ->
        msg?.callInfo?.conferenceId ?: msg?.systemInfo?.content?.getConferenceId()
    }

    /**
     * callInfo.toConference is tried first: its nested "content" map supplies the fields and its
     * own "status" entry supplies conferenceStatus. If that path gives null, including when
     * content lacks an id, start or end time, the systemInfo content is used with
     * systemInfo.status instead.
     */
    val conferenceInfo: LiveData<ConferenceInfo?> = message.map { msg ->
        msg?.callInfo?.toConference?.run {
            getConferenceContent()?.setConference()?.apply { conferenceStatus = this@run.getConferenceStatus() }
        } ?: msg?.systemInfo?.let { systemInfo ->
            systemInfo.content?.setConference()?.apply { conferenceStatus = systemInfo.status }
        }
    }

    private fun Map<String, *>.getConferenceStatus(): String? {
        return this["status"]?.toString()
    }

    private fun Map<String, *>.getConferenceContent(): Map<String, Any>? {
        return this["content"] as? Map<String, Any>
    }

    private fun Map<String, *>.getConferenceId(): String? {
        return this["confId"]?.toString()
    }

    private fun Map<String, *>.getConferenceSubject(): String? {
        return this["subject"]?.toString()
    }

    /**
     * The value is read as a string and parsed by fromIso8601; a missing key gives null.
     */
    private fun Map<String, *>.getConferenceStartAt(): Date? {
        return this["startAt"]?.toString()?.fromIso8601()
    }

    private fun Map<String, *>.getConferenceEndAt(): Date? {
        return this["endAt"]?.toString()?.fromIso8601()
    }

    private fun Map<String, *>.getConferenceParticipants(): List<Map<String, String>>? {
        return this["participants"] as? List<Map<String, String>>
    }

    private fun Map<String, *>.getConferenceRecordingEventList(): List<Map<String, Any>>? {
        return this["recordingEventList"] as? List<Map<String, Any>>
    }

    /**
     * A missing key, or a non-Boolean value such as the string "true", gives false.
     */
    private fun Map<String, *>.getConferenceIsRecording(): Boolean {
        return this["isRecording"] as? Boolean ?: false
    }

    private fun Map<String, *>.getConferenceIsTranscripting(): Boolean {
        return this["isTranscripting"] as? Boolean ?: false
    }

    private fun Map<String, *>.getConferenceTranscriptEventList(): List<Map<String, Any>>? {
        return this["transcriptEventList"] as? List<Map<String, Any>>
    }

    private fun Map<String, *>.getConferenceTranscriptError(): M800Message.TranscriptErrorType? {
        return M800Message.TranscriptErrorType.fromValue(this["transcriptErrorCode"] as? Int)
    }

    private fun Map<String, *>.getConferenceDialString(): String? {
        return this["dialString"]?.toString()
    }

    private fun Map<String, *>.getConferenceRoomId(): String? {
        return this["conferenceRoomId"]?.toString()
    }

    // Null when the id, start time or end time is missing.
    private fun Map<String, *>.setConference(): ConferenceInfo? {
        val conferenceStartAt = this.getConferenceStartAt()
        // Arguments are evaluated in order, so the null returns for the id and both times happen
        // before duration is computed. Duration is endAt minus startAt in milliseconds: for
        // example, a start of 10:00:00Z and an end of 10:05:30Z give 330000.
        return ConferenceInfo(
            conferenceId = this.getConferenceId() ?: return null,
            conferenceSubject = this.getConferenceSubject(),
            conferenceStartAt = getConferenceStartAt() ?: return null,
            conferenceEndAt = this.getConferenceEndAt() ?: return null,
            duration = requireNotNull(getConferenceEndAt()?.time) - requireNotNull(
                getConferenceStartAt()?.time
            ),
            conferenceParticipants = this.getConferenceParticipants() ?: emptyList(),
            conferenceRecordingEventList = this.getConferenceRecordingEventList() ?: emptyList(),
            conferenceIsRecording = this.getConferenceIsRecording(),
            conferenceIsTranscripting = this.getConferenceIsTranscripting(),
            conferenceTranscriptEventList = this.getConferenceTranscriptEventList(),
            conferenceTranscriptError = this.getConferenceTranscriptError(),
            conferenceDialString = this.getConferenceDialString(),
            conferenceRoomId = this.getConferenceRoomId()
        )
    }
}
