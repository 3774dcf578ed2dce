/*
 * Fills a participant list: run passes the adapter and the message's conference participants to
 * the fragment, which does the setting itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage

internal class NewCallLogFragmentCalledPartyInfoAction(
    private val message: SystemChatMessage,
    private val adapter: ParticipantListAdapter,
    private val fragment: NewCallLogFragment
) {

    fun run() {
        fragment.setConferenceParticipantList(adapter, message.conferenceParticipants)
    }

}
