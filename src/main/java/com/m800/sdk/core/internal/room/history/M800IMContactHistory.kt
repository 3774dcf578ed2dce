package com.m800.sdk.core.internal.room.history

/**
 * Contact card attached to a message; both getters return non-null strings.
 */
interface M800IMContactHistory {

    /**
     * eModePro Id property
     */
    val eid: String

    /**
     * Kmsg URL property
     */
    val url: String
}
