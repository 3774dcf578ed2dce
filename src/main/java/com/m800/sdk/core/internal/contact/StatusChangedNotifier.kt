/*
 * Carries one eid's staff status change and replays it to any contact listener passed to invoke.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

internal class StatusChangedNotifier(
    private val eid: String,
    private val state: LiveConnectStaffStatus
) : (LiveConnectContactListener) -> Unit {

    override fun invoke(listener: LiveConnectContactListener) {
        listener.onStatusChanged(eid, state)
    }
}
