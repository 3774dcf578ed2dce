/*
 * Lists the states a call can be in, from CREATED to DESTROYED, including reconnect and hold or
 * unhold states.
 */
package com.m800.sdk.call.internal

internal enum class CallStatus {
    CREATED,
    INITIALIZING,
    TRYING,
    ESTABLISHED,
    TALKING,
    RECONNECTING,
    HOLDING,
    HELD,
    REMOTE_HELD,
    UNHOLDING,
    UNHELD,
    TERMINATED,
    DESTROYED
}
