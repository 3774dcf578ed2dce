/*
 * Extension on ConferenceCallLogView that passes the adapter and participant-with-CRM-info pairs
 * unchanged to setParticipantListAdapter, adding no filtering or ordering of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo

internal fun ConferenceCallLogView.updateParticipantList(
    adapter: ConferenceParticipantListAdapter,
    updatedParticipants: List<Pair<LiveConnectConferenceParticipant, CrmInfo>>,
) {
    setParticipantListAdapter(adapter, updatedParticipants)
}
