/*
 * Collects shared compile-time strings and numbers in a companion object, so code reads them as
 * Constants.NAME without making an instance. The strings cover call end reasons, transfer kinds
 * and preference keys, and the numbers cover delays, timeouts and session limits.
 */
package com.m800.sdk.call.common

class Constants {
    companion object {
        const val EMPTY_STRING = ""
        const val CACERT_FILENAME = "cacert.crt"
        const val ERROR = "error"
        const val HANGUP = "hangup"
        const val CANCEL = "cancel"
        const val REJECT = "reject"
        const val ANSWER = "answer"
        const val TIMEOUT = "timeout"
        const val LOCAL_HANGUP = "local hangup"
        const val MEDIA_TIMEOUT = "MEDIA_TIMEOUT"
        const val CALLACK_ANSWER_FAILED = "CallAck answer failed"
        const val CALLACK_REJECT_FAILED = "CallAck reject failed"
        const val END_CALL = "end_call"
        const val BLIND_TRANSFER = "BLIND_TRANSFER"
        const val ATTENDED_TRANSFER = "ATTENDED_TRANSFER"
        const val UNKNOWN_TERMINATED = "Unknown terminated reason"
        const val HASH_CODE_SHIFT_VALUE = 31
        /**
         * The value is computed at compile time: 1000000 / 100 gives 10000, in Long arithmetic
         * because the left operand is a Long.
         */
        const val DELAY_OF_MEDIA_TIMEOUT = 1000000L / 100
        const val DEFAULT_MAX_CALL_PER_MERGED_SESSION = 2
        const val DEFAULT_MAX_MERGED_SESSIONS = 1
        const val DEFAULT_MAX_SESSIONS = 3

        const val MISSED_CALL_TIMEOUT = 100000L

        const val KEY_AUTOPLAY_RINGTONE = "autoplay_ringtone"
        const val KEY_ENABLE_NEW_PREPARE_CALL = "enable_new_prepare_call"
        const val KEY_ENABLE_MSME = "enable_msme"
        const val SIP_GROUP_URI = "sip_group_uri"
    }
}
