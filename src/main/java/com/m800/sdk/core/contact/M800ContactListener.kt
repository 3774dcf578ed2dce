package com.m800.sdk.core.contact

/**
 * Listener to receive contact presence changes.
 */
interface M800ContactListener {
    /**
     * Called with the contact's eId and its new presence. Either one may be null.
     */
    fun onPresenceChanged(eId: String?, presence: M800ContactPresence?)
}
