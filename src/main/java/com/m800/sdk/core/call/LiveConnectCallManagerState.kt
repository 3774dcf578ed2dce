/*
 * Call manager lifecycle states, looked up by exact enum name.
 */
package com.m800.sdk.core.call

enum class LiveConnectCallManagerState {
    CREATED,
    REFRESHING,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    DESTROYED;

    companion object {
        fun fromName(name: String): LiveConnectCallManagerState? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            // Lookup is case-sensitive, so "connected" returns null, not CONNECTED.
            return null
        }
    }
}
