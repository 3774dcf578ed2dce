/*
 * Exposes a conference's detail record through the facade interface by reading each value from the
 * wrapped detail on every call, so later changes to that record show through. Participants and
 * web-link info are wrapped in fresh facade objects each time.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.conversation.M800ConferenceDetail
import com.m800.sdk.core.facade.ConferenceDetailFacade
import com.m800.sdk.core.facade.ConferenceWebLinkInfoFacade
import com.m800.sdk.core.facade.ParticipantFacade

class M800ConferenceDetailFacade(private val conferenceDetail: M800ConferenceDetail)
    : ConferenceDetailFacade {

    override fun getParticipantList(): List<ParticipantFacade>? {
        // A null participant list stays null; otherwise each call builds a new list of new
        // wrappers.
        return conferenceDetail.participantList?.map { M800ParticipantFacade(it) }
    }

    override fun getPresenterEid(): String? {
        return conferenceDetail.presenterEid
    }

    override fun getWebLinkInfo(): ConferenceWebLinkInfoFacade {
        return M800ConferenceWebLinkInfoFacade(conferenceDetail.webLinkInfo)
    }

    override fun isAllowParticipantUnMute(): Boolean {
        return conferenceDetail.isAllowParticipantUnMute
    }

    override fun isMuteOnEntry(): Boolean {
        return conferenceDetail.isMuteOnEntry
    }

    override fun isRecording(): Boolean {
        return conferenceDetail.isRecording
    }
}
