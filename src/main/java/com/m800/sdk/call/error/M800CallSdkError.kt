/*
 * Lists the SDK's error kinds, each with a numeric code grouped by range: single digits for
 * general errors, 100s for the ringtone and network monitors, 1000s for the call manager, 2000s
 * for the call engine and 3000s for calls. The companion object maps a code back to its entry and
 * holds fixed message texts that are kept separate from the entries.
 */
package com.m800.sdk.call.error

enum class M800CallSdkError(val code: Int) {
    // general errors
    NETWORK_ERROR(1),
    TIMEOUT_EXCEPTION(2),
    INVALID_SIP_URI(3),
    INVALID_USER_EID(4),
    INVALID_SIP_ACCOUNT(5),
    INVALID_SIP_SERVER(6),
    SDK_API_ERROR(7),
    SDK_INIT_ERROR(8),
    /**
     * Code 42 breaks the single-digit pattern of the general group, but lookup matches the number
     * only, so this grouping has no effect on it.
     */
    MESSAGE_OVERFLOW_PLAN(42),

    // ringtone controller errors
    RINGTONE_CONTROLLER_ERROR(100),
    RINGTONE_PLAYING(101),
    RINGTONE_PLAY_ERROR(102),
    RINGTONE_STOP_ERROR(103),

    // network state monitor errors
    NETWORK_STATE_MONITOR_ERROR(110),

    // call manager errors
    // call manager connection
    MANAGER_CONNECT_FAILED(1000),
    MANAGER_PERMISSION_REQUIRED(1001),
    MANAGER_INIT_FAILED(1002),
    MANAGER_PENDING_CALL(1003),

    // call manager precondition checking
    MANAGER_GET_SELF_SIP_ACCOUNT_FAILED(1100),
    MANAGER_CALLENTRY_SERVICE_NULL(1101),
    MANAGER_PREPARE_CALL_FAILED(1102),
    MANAGER_ADD_LISTENER_FAILED(1103),
    MANAGER_REMOVE_LISTENER_FAILED(1104),
    MANAGER_USER_NOT_LOGIN(1105),

    // call manager failure - create call
    MANAGER_CREATE_CALL_FAILED(1200),
    /**
     * Its code 1300 falls at the start of the range that the conference entries below continue
     * from 1301.
     */
    MANAGER_CALLSESSION_UNAVAILABLE(1300),

    // call manager failure - conference call
    MANAGER_MERGEDCALL_CREATE_FAILED(1301),
    MANAGER_ADD_SUBCALL_FAILED(1302),
    MANAGER_ADD_MERGEDCALL_FAILED(1303),
    MANAGER_SWAP_TO_CALL_FAILED(1304),

    // call engine errors
    // call engine connection
    ENGINE_INIT_FAILED(2000),
    ENGINE_CONFIGS_NOT_FOUND(2001),
    ENGINE_START_FAILED(2002),
    ENGINE_CONFIGURATION_ERROR(2003),

    // call engine failure - incoming call event
    ENGINE_INCOMING_CALL_NULL(2100),

    // call errors
    CALL_NULL_OBJECT(3000),
    CALL_CONFLICT(3001),
    CALL_REPEATED(3002),
    /**
     * This code is far outside the 3000s call range, but fromCode still resolves it because lookup
     * is an exact match.
     */
    ERROR_CODE_PERMISSION_DENIED(4030000),

    UNKNOWN(9999),
    CONFERENCE_CALL_PREPARE_CALL_FAIL(10000),
    ;

    companion object {
        /**
         * Scans the entries in order and returns the one whose code is equal, or null when none
         * matches, with no fallback to UNKNOWN. For example, fromCode(2001) gives
         * ENGINE_CONFIGS_NOT_FOUND, while fromCode(50) gives null.
         */
        fun fromCode(code: Int) = values().find { it.code == code }

        const val CONFIGS_NOT_FOUND = "No call engine configs found"
        const val INCOMING_CALL_NULL = "Receive null incoming call"
        const val ENGINE_NOT_READY = "Sip client is not ready"
        const val ENGINE_SIP_PROXY_NOT_EXIST = "Sip server proxy does not exist"
        const val ENGINE_SIP_ACCOUNT_NOT_EXIST = "Sip account does not exist"

        const val PERMISSION_REQUIRED = "Required permission(s) is missing"

        const val CALLENTRY_NOT_FOUND = "Call entry service not found"
        const val CREATE_CALL_FAILED = "Failed to create call"
        const val GET_SELF_SIP_ACCOUNT_FAILED = "Failed to get self sip account"
        const val GET_CALLEE_SIP_ACCOUNT_FAILED = "Failed to get callee sip account"

        const val NOT_IMPLEMENTED = "not implemented"

        const val MANAGER_START_REFRESHING = "CallManager starts refreshing"
        const val MANAGER_REFRESHING_OR_CONNECTING = "CallManager is refreshing or connecting"
        const val MANAGER_NOT_CONNECTED = "CallManager is not connected"
        const val MANAGER_REFRESH_TIMEOUT = "Timeout exception for refreshing CallEngine..."
        const val USER_NOT_LOGIN = "No login user to continue operation"

        const val CREATE_CLIENT_FAILED = "Failed to create M800Client"
    }
}
