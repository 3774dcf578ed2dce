/*
 * Holds one contact's presence and staff availability, and passes both with the eid to whichever
 * contact listener it is invoked on.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

internal class AgentPresenceNotifier(private val eid: String, val presence: M800ContactPresence, val agentStatus: LiveConnectStaffAvailability ) : (LiveConnectContactListener) -> Unit {
    override fun invoke(listener: LiveConnectContactListener) {
        listener.onPresenceChanged(eid, presence, agentStatus)
    }
}
