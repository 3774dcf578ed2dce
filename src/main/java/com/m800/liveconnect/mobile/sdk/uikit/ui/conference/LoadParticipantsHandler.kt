/*
 * Handles the result of a conference detail request. An error is logged, but processing goes on
 * with whatever detail arrived, even null. ConferenceUtils converts the detail and hands the
 * participants to a ParticipantsLoadedCallback tied to this handler. The raw participant list is
 * also checked for a change in the user's own mute state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail

class LoadParticipantsHandler(
    val viewModel: LiveConnectConferenceViewModel,
    val focusOnPresenterIfExists: Boolean
) : Function2<LiveConnectConferenceDetail?, Throwable?, Unit> {
    override fun invoke(detail: LiveConnectConferenceDetail?, e: Throwable?) {
        if (e != null) {
            logger.errorException(viewModel.tag, "loadParticipants, getConferenceParticipants error", e)
        }
        logger.i(viewModel.tag, "loadParticipants, getConferenceParticipants size=${detail?.participantList?.size}")
        ConferenceUtils.getConferenceParticipants(viewModel.context, detail, ParticipantsLoadedCallback(this))
        viewModel.checkSelfMuteStatusChange(detail?.participantList)
    }
}
