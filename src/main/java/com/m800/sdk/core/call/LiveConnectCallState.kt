/*
 * Call lifecycle states, from creation through hold handling to termination and destruction,
 * decoded by exact name.
 */
package com.m800.sdk.core.call

enum class LiveConnectCallState {
    CREATED,
    INITIALIZING,
    TRYING,
    ESTABLISHED,
    ANSWERING,
    TALKING,
    RECONNECTING,
    HOLDING,
    HELD,
    FORCE_HELD,
    REMOTE_HELD,
    UNHOLDING,
    UNHELD,
    TERMINATED,
    DESTROYED;

    companion object {
        fun fromName(name: String): LiveConnectCallState? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            // Names that do not match exactly, including case, return null.
            return null
        }
    }
}
