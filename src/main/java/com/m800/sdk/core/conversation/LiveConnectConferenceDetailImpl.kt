/*
 * Adapter that answers each property by calling the internal conference detail facade again on
 * every read, so nothing is cached and values follow the facade's current state.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.conversation.M800ConferenceDetail
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.room.LiveConnectParticipantImpl

internal class LiveConnectConferenceDetailImpl(
    private val conferenceDetailFacade: M800ConferenceDetail,
    private val m800Context: M800Context
) : LiveConnectConferenceDetail {
    /**
     * Each read builds fresh LiveConnectParticipantImpl wrappers, so two reads never return the
     * same instances.
     */
    override val participantList: List<LiveConnectParticipant>?
        get() = conferenceDetailFacade.getParticipantList().map {
            // The shared m800Context is handed to every participant wrapper.
            LiveConnectParticipantImpl(it, m800Context)
        }

    override val presenterEid: String?
        get() = conferenceDetailFacade.getPresenterEid()

    /**
     * A new wrapper is made each read; because the wrapper accepts a null facade, its fields read
     * null when the facade has no web link info.
     */
    override val webLinkInfo: LiveConnectConferenceWebLinkInfo
        get() = LiveConnectConferenceWebLinkInfoImpl(conferenceDetailFacade.getWebLinkInfo())

    override val isAllowParticipantUnMute: Boolean
        get() = conferenceDetailFacade.isAllowParticipantUnMute()

    override val isMuteOnEntry: Boolean
        get() = conferenceDetailFacade.isMuteOnEntry()

    override val isRecording: Boolean
        get() = conferenceDetailFacade.isRecording()
}
