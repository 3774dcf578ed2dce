/*
 * Holds compile-time constants used inside the module: session limits, timeouts, reason and status
 * strings, setting keys and a certificate file name. They are const vals on a companion object, so
 * each use is inlined as a literal.
 */
package com.m800.sdk.core.call.common

internal class Constants {

    companion object {

        /**
         * Default caps: up to 3 sessions, 1 merged session, and 2 calls in each merged session.
         */
        const val DEFAULT_MAX_SESSIONS = 3
        const val DEFAULT_MAX_MERGED_SESSIONS = 1
        const val DEFAULT_MAX_CALL_PER_MERGED_SESSION = 2
        /**
         * 1000 * 100 gives 100000, and toLong() makes it a Long. The next constant gets the same
         * Long type from its 10L literal.
         */
        const val MISSED_CALL_TIMEOUT = (1000 * 100).toLong()
        const val DELAY_OF_MEDIA_TIMEOUT = 1000 * 10L

        /**
         * These tags are lowercase with underscores. Matching against them is exact, so spelling
         * and case must match the strings they are compared with.
         */
        const val TIMEOUT = "timeout"
        const val ERROR = "error"
        const val ANSWER = "answer"
        const val CANCEL = "cancel"
        const val REJECT = "reject"
        const val HANGUP = "hangup"
        const val AUTO_REJECT = "auto_reject"
        /**
         * This tag is upper case, unlike the lowercase tags above it.
         */
        const val MEDIA_TIMEOUT = "MEDIA_TIMEOUT"
        const val UNKNOWN_TERMINATED = "Unknown terminated reason"

        const val EMPTY_STRING = ""
        const val LOCAL_HANGUP = "local hangup"

        const val END_CALL = "end_call"

        const val HASH_CODE_SHIFT_VALUE = 31

        /**
         * Human-readable messages, not tags, so they contain spaces.
         */
        const val CALLACK_ANSWER_FAILED = "CallAck answer failed"
        const val CALLACK_REJECT_FAILED = "CallAck reject failed"

        const val ATTENDED_TRANSFER = "ATTENDED_TRANSFER"
        const val BLIND_TRANSFER = "BLIND_TRANSFER"

        const val CACERT_FILENAME = "cacert.crt"

        /**
         * Keys are plain strings, so a renamed key no longer finds values stored under the old
         * name.
         */
        const val KEY_AUTOPLAY_RINGTONE = "autoplay_ringtone"
        const val KEY_ENABLE_MSME = "enable_msme"
        const val KEY_ENABLE_NEW_PREPARE_CALL = "enable_new_prepare_call"

        const val SIP_GROUP_URI = "sip_group_uri"
    }
}
