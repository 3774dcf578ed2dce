/*
 * Wraps an M800Message and reads typed values out of its system info: the event type and key, and
 * the untyped content map that carries inquiry, room membership, room property and conference
 * data. No state is kept beyond the wrapped message, and each getter reads systemInfo again from
 * mMessageData when it is called. Most getters use safe casts and fall back to null or an empty
 * string. A few use hard casts, and the participant helpers work on the maps that the participant
 * list getters return.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.InquiryVendorResponseError
import com.m800.liveconnect.mobile.sdk.uikit.utils.fromIso8601
import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

class SystemChatMessage(
    messageData: M800Message,
    moduleManager: ChatModuleManager
) : ChatMessage(8, messageData, moduleManager) {

    /**
     * Keys into systemInfo.content, and the event type and key values the getters compare against.
     * Some key strings repeat across constants, such as "startAt", "subject", "owner" and "type",
     * because they are looked up in different maps: the content map, a participant map or a
     * recording event map.
     */
    companion object {
        /**
         * Event type for which getEid reports the last picked-up staff member instead of the
         * message sender.
         */
        private const val SYSTEM_MESSAGE_HANDLE_BY_EVENT_TYPE = "inquiry.terminate"
        private const val LAST_PICKED_UP_STAFF_EID = "lastPickedUpStaffEID"
        /**
         * Compared with systemInfo.eventKey, not eventType, in isOpEvent.
         */
        const val EVENT_KEY_OP_EVENT = "op-event"
        private const val ROOM_JOIN_ADD_BY_KEY = "addBy"
        private const val ROOM_LEAVE_REMOVE_BY_KEY = "removeBy"
        private const val ROOM_TARGETS_KEY = "targets"
        private const val INQUIRY_AGENT_KEY = "agent"
        private const val INQUIRY_TRIGGER_KEY = "trigger"
        private const val INQUIRY_VENDOR_RESPONSE_ERROR_CODE_KEY = "errorCode"
        private const val INQUIRY_VENDOR_RESPONSE_ERROR_MESSAGE_KEY = "errorMessage"
        private const val INQUIRY_VENDOR_RESPONSE_MSG_ID_KEY = "msgId"
        private const val INQUIRY_VENDOR_RESPONSE_CID_KEY = "cid"
        private const val INQUIRY_VENDOR_UNSUPPORTED_FILE_NAME_KEY = "fileName"
        /**
         * The current and previous maps of a property change hold the property keys below, such as
         * owner, icon or subject.
         */
        private const val ROOM_PROPERTY_CHANGE_CURRENT_KEY = "current"
        private const val ROOM_PROPERTY_CHANGE_PREVIOUS_KEY = "previous"
        const val ROOM_PROPERTY_CHANGE_OWNER_KEY = "owner"
        const val ROOM_PROPERTY_CHANGE_ICON_KEY = "icon"
        const val ROOM_PROPERTY_CHANGE_TRANSLATION_ENABLE_KEY = "translationEnable"
        const val ROOM_PROPERTY_CHANGE_SUBJECT_KEY = "subject"
        const val ROOM_PROPERTY_CHANGE_DESCRIPTION_KEY = "description"
        const val ROOM_PROPERTY_EMAIL_BOUNCE_EMAILS_KEY = "emails"
        const val CONFERENCE_CONTENT_KEY = "content"
        const val CONFERENCE_ROOM_ID_KEY = "conferenceRoomId"
        const val CONFERENCE_ORIGIN_SUBJECT_KEY = "originRoomSubject"
        const val CONFERENCE_SUBJECT_KEY = "subject"
        const val CONFERENCE_ID_KEY = "confId"
        const val CONFERENCE_DIAL_STRING_KEY = "dialString"
        const val CONFERENCE_STATUS_KEY = "status"
        const val CONFERENCE_START_AT_KEY = "startAt"
        const val CONFERENCE_END_AT_KEY = "endAt"
        const val CONFERENCE_OWNER_KEY = "owner"
        const val CONFERENCE_INITIAL_PARTICIPANTS_KEY = "initialParticipants"
        const val CONFERENCE_PARTICIPANTS_KEY = "participants"
        const val CONFERENCE_PARTICIPANT_INVITER_KEY = "inviter"
        const val CONFERENCE_PARTICIPANT_EID_KEY = "eid"
        const val CONFERENCE_PARTICIPANT_JOINED_KEY = "joined"
        const val CONFERENCE_PARTICIPANT_JOIN_STATUS_KEY = "joinStatus"
        const val CONFERENCE_PARTICIPANT_MICROPHONE_MUTE_KEY = "microphoneMute"
        const val CONFERENCE_PARTICIPANT_ROOM_ROLE_KEY = "roomRole"
        const val CONFERENCE_PARTICIPANT_PHONE_NUMBER_KEY = "phoneNumber"
        const val CONFERENCE_PARTICIPANT_SOURCE_KEY = "source"
        const val CONFERENCE_IS_RECORDING_KEY = "isRecording"
        const val CONFERENCE_IS_TRANSCRIPTING_KEY = "isTranscripting"
        const val CONFERENCE_RECORDING_EVENT_LIST_KEY = "recordingEventList"
        const val CONFERENCE_RECORDING_EVENT_RECORDER_EID_KEY = "recorderEID"
        const val CONFERENCE_RECORDING_EVENT_START_AT_KEY = "startAt"
        const val CONFERENCE_RECORDING_EVENT_END_AT_KEY = "endAt"
        const val CONFERENCE_RECORDING_EVENT_FILES_KEY = "files"
        const val CONFERENCE_RECORDING_EVENT_FILE_SIZE_KEY = "size"
        const val CONFERENCE_RECORDING_EVENT_FILE_PRIVATE_KEY = "isPrivate"
        const val CONFERENCE_RECORDING_EVENT_FILE_ID_KEY = "id"
        const val CONFERENCE_RECORDING_EVENT_FILE_TYPE_KEY = "type"
        const val CONFERENCE_RECORDING_EVENT_FILE_NAME_KEY = "name"
        const val CONFERENCE_RECORDING_EVENT_FILE_MIME_TYPE_KEY = "mimeType"
        const val CONFERENCE_RECORDING_EVENT_FILE_DURATION_KEY = "duration"
        const val CONFERENCE_RECORDING_EVENT_FILE_DOWNLOAD_URL_KEY = "downloadUrl"
        const val CONFERENCE_RECORDING_EVENT_FILE_PREVIEW_URL_KEY = "previewUrl"
        const val CONFERENCE_RECORDING_EVENT_TYPE_KEY = "type"
        const val CONFERENCE_TRANSCRIPT_EVENT_LIST_KEY = "transcriptEventList"
        const val CONFERENCE_TRANSCRIPT_ERROR_CODE_KEY = "transcriptErrorCode"
    }

    /**
     * The body is the raw event type string, or empty when the message has no system info.
     */
    override fun getBodyFromMessage(): String {
        return systemInfo?.eventType ?: ""
    }

    /**
     * For an inquiry-terminate event the eid comes from the content map, and a missing or
     * non-string value gives an empty string. Every other event uses the sender eid, again with an
     * empty fallback.
     */
    override fun getEid(): String {
        return when (systemInfo?.eventType) {
            SYSTEM_MESSAGE_HANDLE_BY_EVENT_TYPE -> {
                systemInfo?.content?.get(LAST_PICKED_UP_STAFF_EID) as? String ?: ""
            }
            else -> {
                mMessageData.senderEID ?: ""
            }
        }
    }

    /**
     * Computed on each access, so it always reflects the current mMessageData.
     */
    val systemInfo: M800Message.SystemInfo?
        get() = mMessageData.systemInfo

    fun getInquiryAgent(): String? {
        return systemInfo?.content?.get(INQUIRY_AGENT_KEY) as? String
    }

    /**
     * Returns null when there is no content, when the key is absent, or when the value is not a
     * String.
     */
    fun getLastPickedUpStaffEid(): String? {
        return systemInfo?.content?.let {
            if (it.containsKey(LAST_PICKED_UP_STAFF_EID)) {
                it[LAST_PICKED_UP_STAFF_EID] as? String
            } else {
                null
            }
        }
    }

    fun getTriggeredBy(): String? {
        return systemInfo?.content?.get(INQUIRY_TRIGGER_KEY) as? String
    }

    /**
     * The error code is already an Int, so toInt() passes it through. A missing code skips
     * fromValue and returns null.
     */
    fun getInquiryVendorResponseError(): InquiryVendorResponseError? {
        return getInquiryVendorResponseErrorCode()?.toInt()?.let {
            InquiryVendorResponseError.fromValue(it)
        }
    }

    /**
     * The safe cast only accepts an Int instance, so a code stored as another numeric type reads
     * as null here.
     */
    fun getInquiryVendorResponseErrorCode(): Int? {
        return systemInfo?.content?.get(INQUIRY_VENDOR_RESPONSE_ERROR_CODE_KEY) as? Int
    }

    fun getInquiryVendorResponseErrorMessage(): String? {
        return systemInfo?.content?.get(INQUIRY_VENDOR_RESPONSE_ERROR_MESSAGE_KEY) as? String
    }

    fun getInquiryVendorResponseMsgId(): String? {
        return systemInfo?.content?.get(INQUIRY_VENDOR_RESPONSE_MSG_ID_KEY) as? String
    }

    fun getInquiryVendorResponseCid(): String? {
        return systemInfo?.content?.get(INQUIRY_VENDOR_RESPONSE_CID_KEY) as? String
    }

    /**
     * Joins only the parts that are present, in a fixed order. For example, code 500 and cid "c1"
     * with no message or msgId give "errorCode: 500, cid: c1". The result is an empty string when
     * none of the parts exist.
     */
    fun getInquiryVendorResponseErrorContent(): String {
        return listOfNotNull(
            getInquiryVendorResponseErrorCode()?.let {
                "errorCode: $it"
            },
            getInquiryVendorResponseErrorMessage()?.let {
                "errorMessage: $it"
            },
            getInquiryVendorResponseMsgId()?.let {
                "msgId: $it"
            },
            getInquiryVendorResponseCid()?.let {
                "cid: $it"
            },
        ).joinToString(separator = ", ")
    }

    fun getInquiryVendorUnsupportedFileName(): String? {
        return systemInfo?.content?.get(INQUIRY_VENDOR_UNSUPPORTED_FILE_NAME_KEY) as? String
    }

    /**
     * False when the message has no system info, because the constant is compared against null.
     */
    fun isOpEvent(): Boolean {
        return EVENT_KEY_OP_EVENT == systemInfo?.eventKey
    }

    fun getAddBy(): String? {
        return systemInfo?.content?.get(ROOM_JOIN_ADD_BY_KEY) as? String
    }

    fun getRemoveBy(): String? {
        return systemInfo?.content?.get(ROOM_LEAVE_REMOVE_BY_KEY) as? String
    }

    /**
     * The cast is not nullable, so callers need a message whose content holds a list under this
     * key. Missing system info, a missing key or a non-list value throws. Element types are not
     * checked, because generics are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun getTargets(): List<String> {
        return systemInfo?.content?.get(ROOM_TARGETS_KEY) as List<String>
    }

    /**
     * Null unless the value is a map. Its entries are not checked as strings.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCurrentProperty(): Map<String, String>? {
        return systemInfo?.content?.get(ROOM_PROPERTY_CHANGE_CURRENT_KEY) as? Map<String, String>
    }

    @Suppress("UNCHECKED_CAST")
    fun getPreviousProperty(): Map<String, String>? {
        return systemInfo?.content?.get(ROOM_PROPERTY_CHANGE_PREVIOUS_KEY) as? Map<String, String>
    }

    /**
     * Conference string getters from here on return an empty string instead of null when the value
     * is missing or is not a String.
     */
    fun getConferenceRoomId(): String {
        return systemInfo?.content?.get(CONFERENCE_ROOM_ID_KEY) as? String ?: ""
    }

    fun getConferenceOriginSubject(): String? {
        return systemInfo?.content?.get(CONFERENCE_ORIGIN_SUBJECT_KEY) as? String
    }

    fun getConferenceSubject(): String {
        return systemInfo?.content?.get(CONFERENCE_SUBJECT_KEY) as? String ?: ""
    }

    fun getConferenceId(): String {
        return systemInfo?.content?.get(CONFERENCE_ID_KEY) as? String ?: ""
    }

    fun getConferenceDialString(): String {
        return systemInfo?.content?.get(CONFERENCE_DIAL_STRING_KEY) as? String ?: ""
    }

    fun getConferenceStatus(): String {
        return systemInfo?.content?.get(CONFERENCE_STATUS_KEY) as? String ?: ""
    }

    /**
     * A missing or non-string value is handed to fromIso8601 as an empty string, and the parsing
     * result decides the Date returned.
     */
    fun getConferenceStartAt(): Date? {
        return (systemInfo?.content?.get(CONFERENCE_START_AT_KEY) as? String ?: "")
            .fromIso8601()
    }

    fun getConferenceEndAt(): Date? {
        return (systemInfo?.content?.get(CONFERENCE_END_AT_KEY) as? String ?: "")
            .fromIso8601()
    }

    fun getConferenceOwner(): String {
        return systemInfo?.content?.get(CONFERENCE_OWNER_KEY) as? String ?: ""
    }

    /**
     * The same hard cast as getTargets, so this must only be called when the content carries an
     * emails list.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBlockedEmails(): List<String> {
        return systemInfo?.content?.get(ROOM_PROPERTY_EMAIL_BOUNCE_EMAILS_KEY) as List<String>
    }

    /**
     * Unlike getConferenceParticipants, this uses a safe cast and returns null instead of
     * throwing.
     */
    @Suppress("UNCHECKED_CAST")
    fun getConferenceInitialParticipants(): List<Map<String, String>>? {
        return systemInfo?.content?.get(
            CONFERENCE_INITIAL_PARTICIPANTS_KEY
        ) as? List<Map<String, String>>
    }

    /**
     * The hard cast throws when the participants entry is missing or is not a list.
     */
    @Suppress("UNCHECKED_CAST")
    fun getConferenceParticipants(): List<Map<String, String>> {
        return systemInfo?.content?.get(
            CONFERENCE_PARTICIPANTS_KEY
        ) as List<Map<String, String>>
    }

    /**
     * Null, as opposed to false, means the content gave no recording flag or a flag that is not a
     * Boolean.
     */
    fun getConferenceIsRecording(): Boolean? {
        return systemInfo?.content?.let {
            if (it.containsKey(CONFERENCE_IS_RECORDING_KEY)) {
                it[CONFERENCE_IS_RECORDING_KEY] as? Boolean
            } else {
                null
            }
        }
    }

    /**
     * The cast targets a nullable list, so missing content or a missing key yields null, while a
     * value of another type throws. Entry values are Any?, so each field read from an event needs
     * its own cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun getConferenceRecordingEventList(): List<Map<String, Any?>>? {
        return systemInfo?.content?.get(CONFERENCE_RECORDING_EVENT_LIST_KEY)
                as List<Map<String, Any?>>?
    }

    /**
     * Scans the list in order and returns the first participant whose eid matches, or null when
     * nothing matches. For example, the eid "a2" over participants with eids "a1", "a2" and "a2"
     * returns the second map.
     */
    fun getParticipantByEid(
        eid: String?,
        participantList: List<Map<String, String>>?
    ): Map<String, String>? {
        // An empty eid is rejected here, so a participant with no eid, which getParticipantEid
        // reports as "", can never match.
        if (eid.isNullOrEmpty() || participantList.isNullOrEmpty()) {
            return null
        }
        participantList.forEach {
            if (eid == getParticipantEid(it)) {
                return it
            }
        }
        return null
    }

    /**
     * Returns an empty string when the participant map has no eid entry.
     */
    fun getParticipantEid(participant: Map<String, String>): String {
        return participant[CONFERENCE_PARTICIPANT_EID_KEY] ?: ""
    }

    /**
     * Null when the joined entry is absent or empty. Only a non-empty value is parsed as an ISO
     * 8601 date.
     */
    fun getParticipantJoined(participant: Map<String, String>): Date? {
        return participant[CONFERENCE_PARTICIPANT_JOINED_KEY]?.let {
            if (it.isEmpty()) {
                null
            } else {
                it.fromIso8601()
            }
        }
    }

    /**
     * The remaining participant getters are plain lookups that return null when the key is absent.
     */
    fun getParticipantJoinStatus(participant: Map<String, String>): String? {
        return participant[CONFERENCE_PARTICIPANT_JOIN_STATUS_KEY]
    }

    fun getParticipantRoomRole(participant: Map<String, String>): String? {
        return participant[CONFERENCE_PARTICIPANT_ROOM_ROLE_KEY]
    }

    fun getParticipantPhoneNumber(participant: Map<String, String>): String? {
        return participant[CONFERENCE_PARTICIPANT_PHONE_NUMBER_KEY]
    }

    fun getParticipantSource(participant: Map<String, String>): String? {
        return participant[CONFERENCE_PARTICIPANT_SOURCE_KEY]
    }
}
