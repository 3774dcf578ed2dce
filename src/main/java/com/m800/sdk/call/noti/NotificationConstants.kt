/*
 * Defines the string constants used to read incoming call, room and conference data: the values of
 * the type field that tell which event arrived, the keys under which each event carries its
 * fields, the key names for ICE server entries, and fixed values such as call and video types. An
 * enum maps the integer reason a call ended to a named code. All the constants are internal, so
 * they are visible only inside this module.
 */
package com.m800.sdk.call.noti

/**
 * The class has no instance state; every constant lives in the companion object and is reached as
 * NotificationConstants.NAME.
 */
class NotificationConstants {
    companion object {

        /**
         * types of incoming data
         */
        internal const val TYPE_INCOMING_CALL = "c_in"
        internal const val TYPE_CANCEL_CALL = "c_cancel"
        internal const val TYPE_MISSED_CALL = "c_miss"
        internal const val TYPE_RECORD_START = "c_record_start"
        internal const val TYPE_RECORD_ERROR = "c_record_error"

        internal const val TYPE_ROOM_ADD = "r_add_ppl"
        internal const val TYPE_ROOM_DEL = "r_del_ppl"

        /**
         * This group of event types uses dotted names beginning with lc.call, unlike the short
         * underscore names above and below it.
         */
        internal const val TYPE_LC_CALL_INCOMING_CALL = "lc.call.remote.call.in"
        internal const val TYPE_LC_CALL_REMOTE_OFFER = "lc.call.remote.offer"
        internal const val TYPE_LC_CALL_REMOTE_HANGUP = "lc.call.remote.hangup"
        internal const val TYPE_LC_CALL_REMOTE_CANDIDATE = "lc.call.remote.candidate"
        internal const val TYPE_LC_CALL_REMOTE_ANSWER = "lc.call.remote.answer"
        internal const val TYPE_LC_CALL_ALIVE = "lc.call.alive"
        internal const val TYPE_LC_CALL_TRANSFER = "lc.call.transfer"
        internal const val TYPE_LC_CALL_REMOTE_CANCEL = "lc.call.remote.cancel"
        internal const val TYPE_LC_CALL_REMOTE_TRANSFER = "lc.call.remote.transfer"
        internal const val TYPE_LC_CALL_ASK_RE_INVITE = "lc.call.ask.reInvite"
        internal const val TYPE_LC_CALL_REMOTE_RINGING = "lc.call.remote.ringing"
        internal const val TYPE_LC_CALL_REMOTE_OFFNET_RINGING = "lc.call.remote.off.net.ringing"
        internal const val TYPE_LC_CALL_RECORDING = "lc.call.recording"

        internal const val TYPE_UPDATE_RPT_NUMBER = "c_rpt_number"
        internal const val TYPE_3PCC_START = "c_3pcc.start"
        internal const val TYPE_3PCC_END = "c_3pcc.end"
        internal const val TYPE_ATTENDED_TRANSFER = "c_attxfer"
        internal const val TYPE_BLIND_TRANSFER = "c_blindxfer"
        internal const val TYPE_WAKEUP = "c_wakeup"
        internal const val TYPE_REMOTE_VIDEO_CHANGED = "c_video"

        internal const val TYPE_CONFERENCE_VIDEO = "conf_video"

        internal const val TYPE_CONFERENCE_CALLOUT = "conf_callout"
        internal const val TYPE_CONFERENCE_CALLOUT_CANCEL = "conf_callout_cancel"

        /**
         * incoming data keys
         */
        internal const val DATA_TYPE = "type"
        internal const val DATA_CALL_FROM_TYPE = "callerType"
        internal const val DATA_CALL_TYPE = "callType"
        internal const val DATA_CALL_ID = "callId"
        internal const val DATA_ROOM_ID = "roomId"
        internal const val DATA_CONFERENCE_ID = "conferenceId"
        internal const val DATA_RECORD_AUTO = "auto"
        /**
         * DATA_SDP and DATA_ICE_CANDIDATE_SDP share the key sdp, so both name the same field of
         * whatever payload they are read from.
         */
        internal const val DATA_SDP = "sdp"
        internal const val DATA_ICE_TRANSPORT_TYPE = "iceTransportsType"
        internal const val DATA_TRUST_ICE_SERVER = "turnServerInfo"
        internal const val DATA_RE_CREATE_PC = "recreatePC"
        internal const val DATA_START_AT = "startAt"
        internal const val DATA_ENABLE = "enable"
        internal const val DATA_ICE_CANDIDATE_MID = "mId"
        internal const val DATA_ICE_CANDIDATE_SDP = "sdp"
        internal const val DATA_ICE_CANDIDATE_M_LINE = "mLine"
        internal const val DATA_TERMINATE_STATUS = "statusCode"
        internal const val DATA_TERMINATE_CAUSE = "cause"
        internal const val DATA_TERMINATE_REASON = "reason"
        internal const val DATA_DIAL_STRING = "dialString"
        internal const val DATA_PARTNER_PSTN = "partnerPstnNumber"
        internal const val DATA_PURPOSE = "purpose"
        internal const val DATA_BRANCH = "branch"
        internal const val DATA_NEW_CALL_ID = "newCallId"
        internal const val DATA_CODE = "code"
        internal const val DATA_REASON_CODE = "reasonCode"
        internal const val DATA_CANDIDATES = "candidates"

        internal const val DATA_ORIGINAL_CALL_ID = "originCallId"
        /**
         * DATA_SESSION_ID and DATA_CALL_SESSION_ID are both sessionId, so either constant reads
         * the same field.
         */
        internal const val DATA_SESSION_ID = "sessionId"
        internal const val DATA_ORIGINAL_ROOM_ID = "originRoomId"
        internal const val DATA_CALL_SESSION_ID = "sessionId"
        /**
         * roomID differs from the roomId of DATA_ROOM_ID only in letter case, and string keys are
         * case-sensitive, so the two name separate fields.
         */
        internal const val DATA_PARTICIPANT_ROOM_ID = "roomID"
        internal const val DATA_TARGET_ROOM_ID = "targetRoomId"
        internal const val DATA_ROOM_TYPE = "roomType"
        internal const val DATA_CONFERENCE_TYPE = "conference"
        internal const val DATA_CUSTOM_DATA = "customData"
        internal const val DATA_EID = "eid"
        internal const val DATA_TARGET_CALL_TYPE = "targetCallType"
        internal const val DATA_PARTICIPANT_EIDS = "EIDs"
        internal const val DATA_REMOTE_HOLD = "remoteHold"
        internal const val DATA_RECORDER_EID = "recorderEID"
        internal const val DATA_ANSWER_BY_EID = "answeredByEID"

        /**
         * Field names for an ICE server entry: its URLs, its credentials and a ttl value.
         */
        internal const val ICE_URLS = "urls"
        internal const val ICE_USERNAME = "username"
        internal const val ICE_PASSWORD = "turnpword"
        internal const val ICE_TTL = "ttl"

        /**
         * value
         */
        internal const val CALL_TYPE_VIDEO = "video_call"
        internal const val CALL_TYPE_AUDIO = "audio_call"

        internal const val CALL_CONFERENCE = "conference_call"

        /**
         * Possible values for the field named by DATA_TARGET_CALL_TYPE.
         */
        internal const val TARGET_CALL_TYPE_ONNET = "onnet"
        internal const val TARGET_CALL_TYPE_OFFNET = "offnet"

        /**
         * video types
         */
        internal const val VIDEO_TYPE_CAMERA = "camera"
        internal const val VIDEO_TYPE_SCREEN = "screen"
    }

    /**
     * Each reason is tied to a fixed integer in value, from 1 for NO_ANSWER to 4 for
     * ORIGINAL_TO_CANCEL.
     */
    enum class CallEndReasonCode(val value: Int) {
        NO_ANSWER(1),
        ANSWER_BY_OTHERS(2),
        REJECT_BY_OTHERS(3),
        ORIGINAL_TO_CANCEL(4);

        companion object {
            /**
             * Scans the constants in declaration order and returns the first whose value equals
             * the argument, so fromValue(3) gives REJECT_BY_OTHERS. A null argument never matches,
             * and an unknown number such as 0 or 5 finds nothing; both return null rather than
             * throwing.
             */
            fun fromValue(value: Int?): CallEndReasonCode? {
                for (action in values()) {
                    if (value != null && action.value == value) {
                        return action
                    }
                }

                return null
            }
        }
    }
}
