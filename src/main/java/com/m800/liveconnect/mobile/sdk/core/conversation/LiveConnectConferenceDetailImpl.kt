/*
 * Adapts a ConferenceDetailFacade to LiveConnectConferenceDetail by reading from the facade on
 * every property access instead of copying values. The participant list and web link getters build
 * new wrapper objects on each call, so repeated reads return distinct instances.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceDetailFacade
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectParticipant
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectParticipantImpl

class LiveConnectConferenceDetailImpl(private val conferenceDetailFacade: ConferenceDetailFacade,
                                      private val liveConnectContext: LiveConnectContext) : LiveConnectConferenceDetail {
    /**
     * If the facade's list is null, this stays null; otherwise each entry is wrapped with the
     * shared liveConnectContext.
     */
    override val participantList: List<LiveConnectParticipant>?
        get() = conferenceDetailFacade.participantList?.map { LiveConnectParticipantImpl(it, liveConnectContext) }
    override val webLinkInfo: LiveConnectConferenceWebLinkInfo
        get() = LiveConnectConferenceWebLinkInfoImpl(conferenceDetailFacade.webLinkInfo)
    override val isAllowParticipantUnMute: Boolean
        get() = conferenceDetailFacade.isAllowParticipantUnMute
    override val isMuteOnEntry: Boolean
        get() = conferenceDetailFacade.isMuteOnEntry
    override val isRecording: Boolean
        get() = conferenceDetailFacade.isRecording
    override val presenterEid: String
        get() = conferenceDetailFacade.presenterEid
}
