package com.m800.sdk.call.common

/**
 * Indicates the reason the call is ended or terminated
 */
enum class M800CallResult(val code: Int) {

    /**
     * The call is hanged up normally
     */
    HANGUP(0),

    /**
     * The call is cancelled
     */
    CANCEL(1),

    /**
     * The call is rejected
     */
    REJECT(2),

    /**
     * The call is not established due to timeout
     */
    TIMEOUT(3),

    /**
     * The call is not established due to an error
     */
    ERROR(4),

    /**
     * The call is not established due to unknown reason
     */
    UNKNOWN(5),

    /**
     * The call is not established due to media timeout for media channel establishing
     */
    MEDIA_TIMEOUT(6),

    /**
     * The call is cancelled by the other person
     */
    CANCEL_BY_OTHER_PERSON(7),

    /**
     * The call is cancelled by another device
     */
    CANCEL_BY_OTHER_DEVICE(8),

    /**
     * The call is cancelled due to an API failure
     */
    API_FAIL(9),

    /**
     * The call is picked up by another device
     */
    THE_CALL_IS_PICKED_UP(10);

    /**
     * Codes are unique per value, so firstOrNull finds at most one match.
     */
    companion object {
        /**
         * @hide
         */
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: ERROR
    }
}
