package com.m800.sdk.call.internal.error

/**
 * Information about the call that triggered an insufficient balance error.
 *
 * @property conferenceId The conference ID.
 * @property callType The type of the call.
 * @property duration The call duration.
 * @property callId The call ID.
 * @property eIDs The limited endpoints.
 */
data class InsufficientBalanceInfo(
    val conferenceId: String?,
    val callType: Type?,
    val duration: Int?,
    val callId: String?,
    val eIDs: List<String>?
) {
    /**
     * Wire values are lowercase strings; fromValue maps them back to entries.
     */
    enum class Type(val value: String) {
        CALL("call"), CONFERENCE("conference");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): Type? {
                Type.values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
