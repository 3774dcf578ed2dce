/*
 * Lists the call SDK errors, each with a numeric code, along with shared message strings; fromCode
 * maps a code back to its entry.
 */
package com.m800.sdk.call

/**
 * The code is the value fromCode matches on, and every entry's code is distinct, so a lookup finds
 * at most one entry.
 */
enum class CinnoxCallSdkError(val code: Int) {
    NETWORK_ERROR(1),
    TIMEOUT_EXCEPTION(2),
    INVALID_SIP_URI(3),
    INVALID_USER_EID(4),
    SDK_API_ERROR(5),
    SDK_INIT_ERROR(6),

    MESSAGE_OVERFLOW_PLAN(42),

    RINGTONE_CONTROLLER_ERROR(100),
    RINGTONE_PLAYING(101),
    RINGTONE_PLAY_ERROR(102),
    RINGTONE_STOP_ERROR(103),

    NETWORK_STATE_MONITOR_ERROR(110),

    MANAGER_CONNECT_FAILED(1000),
    MANAGER_PERMISSION_REQUIRED(1001),
    MANAGER_INIT_FAILED(1002),
    MANAGER_PENDING_CALL(1003),

    MANAGER_CALLENTRY_SERVICE_NULL(1101),
    MANAGER_USER_NOT_LOGIN(1105),
    MANAGER_INVALID_GRANT_TYPE(1106),

    ENGINE_CONFIGS_NOT_FOUND(2001),

    CALL_NULL_OBJECT(3000),
    CALL_CONFLICT(3001),
    CALL_REPEATED(3002),

    CALL_INSUFFICIENT_BALANCE(8200999),

    ERROR_CODE_PERMISSION_DENIED(4030000),
    UNKNOWN(9999),

    CONFERENCE_CALL_PREPARE_CALL_FAIL(10000),
    ;

    companion object {
        const val MANAGER_CONNECTING = "CallManager is connecting"
        const val MANAGER_NOT_CONNECTED = "CallManager is not connected"
        const val MANAGER_START_REFRESHING = "CallManager starts refreshing"
        const val CALLENTRY_NOT_FOUND = "Call entry service not found"
        const val NOT_IMPLEMENTED = "not implemented"
        const val USER_NOT_LOGIN = "No login user to continue operation"
        const val CREATE_CALL_FAILED = "Failed to create call"

        /**
         * Checks entries in declaration order and returns the first whose code matches. An
         * unlisted code, such as 7, returns null rather than UNKNOWN, unlike Route.fromValue,
         * which falls back to OTHERS.
         */
        fun fromCode(code: Int): CinnoxCallSdkError? {
            for (m800CallException in values()) {
                if (m800CallException.code == code) {
                    return m800CallException
                }
            }

            return null
        }
    }
}
