/*
 * Orders participants by join status, and then by join time when the statuses match.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

internal object JoinStatusComparator : Comparator<LiveConnectConferenceParticipant> {
    override fun compare(participant: LiveConnectConferenceParticipant?, other: LiveConnectConferenceParticipant?) = participant!!.run {
        other!!
        if (joinStatus == other.joinStatus) {
            joinTime.compareTo(other.joinTime)
        } else {
            // Ordinal difference: statuses with ordinals 0 and 2 give -2, so the first sorts
            // earlier. Both arguments must be non-null because of the !! operators.
            joinStatus.ordinal - other.joinStatus.ordinal
        }
    }
}
