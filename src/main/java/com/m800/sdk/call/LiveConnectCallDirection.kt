package com.m800.sdk.call

/**
 * Direction of a call session.
 *
 *  * INCOMING represents that this is incoming call.
 *  * OUTGOING represents that this is outgoing call.
 *  * MULTIPLE represents that the session has calls in more than one direction.
 */
enum class LiveConnectCallDirection {
    INCOMING,
    OUTGOING,
    MULTIPLE;

    companion object {
        /**
         * Returns null for an unknown name instead of throwing like valueOf would.
         */
        fun fromName(name: String): LiveConnectCallDirection? {
            return values().firstOrNull { it.name == name }
        }
    }
}
