/*
 * Call end results with integer codes; fromCode decodes a code back into a result.
 */
package com.m800.sdk.core.call

enum class LiveConnectCallResult (val code: Int) {
    HANGUP (0),
    CANCEL (1),
    REJECT (2),
    TIMEOUT (3),
    ERROR (4),
    UNKNOWN (5),
    MEDIA_TIMEOUT (6),
    CANCEL_BY_OTHER_PERSON (7),
    CANCEL_BY_OTHER_DEVICE (8),
    API_FAIL (9),
    THE_CALL_IS_PICKED_UP (10);

    companion object {
        fun fromCode(code: Int): LiveConnectCallResult {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            // Codes outside 0–10 fall back to UNKNOWN, which also has its own code, 5.
            return UNKNOWN
        }
    }
}
