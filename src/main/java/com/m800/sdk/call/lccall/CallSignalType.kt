/*
 * Maps signal identifier strings to typed constants. fromValue turns an incoming string into its
 * constant, with TYPE_UNKNOWN as the fallback, so callers can branch on the enum instead of raw
 * strings.
 */
package com.m800.sdk.call.lccall

enum class CallSignalType(val value: String) {
    TYPE_UNKNOWN(""),
    REMOTE_OFFER("lc.call.remote.offer"),
    REMOTE_ANSWER("lc.call.remote.answer"),
    REMOTE_CALL_IN("lc.call.remote.call.in"),
    REMOTE_HANGUP("lc.call.remote.hangup"),
    REMOTE_OFFNET_RINGING("lc.call.remote.off.net.ringing"),
    REMOTE_RINGING("lc.call.remote.ringing"),
    REMOTE_CANCEL("lc.call.remote.cancel"),
    RECORDING("lc.call.recording"),
    TRANSFER("lc.call.transfer"),
    REINVITE("lc.call.ask.reInvite"),
    REMOTE_TRANSFER("lc.call.remote.transfer"),
    REMOTE_CANDIDATE("lc.call.remote.candidate"),
    CALL_TO_CONFERENCE("lc.call.to.conference");

    companion object {
        /**
         * Linear scan over all constants; any string matching no value, e.g. "lc.call.other",
         * yields TYPE_UNKNOWN instead of throwing.
         */
        fun fromValue(value: String): CallSignalType {
            return values().firstOrNull { it.value == value } ?: TYPE_UNKNOWN
        }
    }
}
