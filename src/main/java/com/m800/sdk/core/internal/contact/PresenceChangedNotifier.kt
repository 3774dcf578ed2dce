/*
 * Captures an eid and its presence so the same change can be applied to listeners one by one.
 */
package com.m800.sdk.core.internal.contact

internal class PresenceChangedNotifier(private val eid: String, val presence: M800ContactPresence) : (LiveConnectContactListener) -> Unit {
    override fun invoke(listener: LiveConnectContactListener) {
        listener.onPresenceChanged(eid, presence)
    }
}
