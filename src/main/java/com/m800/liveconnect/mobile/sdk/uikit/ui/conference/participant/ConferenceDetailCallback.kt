/*
 * Turns the result of a conference detail fetch into the participant view model's state: it is
 * called as a function with a detail and an error, either of which may be null. Any error is only
 * logged, and a null detail leaves the model untouched. With a detail, the participant list is
 * built asynchronously by ConferenceUtils. When that finishes, the list is refreshed and the
 * current user and share settings are set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import kotlinx.coroutines.CoroutineScope

internal class ConferenceDetailCallback(
    private val scope: CoroutineScope,
    private val model: ParticipantViewModel,
    private val conferenceInfo: LiveConnectConferenceInfo
) :
    ((LiveConnectConferenceDetail?, Throwable?) -> Unit) {
    override fun invoke(detail: LiveConnectConferenceDetail?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#CoroutineScope", "fetchConferenceDetail, getConferenceDetail error", throwable)
        }
        if (detail != null) {
            ConferenceUtils.getConferenceParticipants(
                model.getApplication<Application>(),
                conferenceInfo.originalRoomId,
                detail
            ) {
                // The list is cleared and refilled in place, so the LiveData is posted the model's
                // own list instance rather than a copy.
                model.participantList.clear()
                model.participantList.addAll(it)
                model.participantListLiveData.postValue(model.participantList)
                // With no default core instance or no signed-in user, eId is null, and find then
                // matches a participant whose eId is also null, if there is one.
                val eId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
                model.currentUser = model.participantList.find { it.eId == eId }
                model.conferenceShareSettingsInfo.postValue(
                    ConferenceShareSettingsInfo(
                        detail.webLinkInfo?.webLink,
                        detail.webLinkInfo?.isSMSVerifyRequired,
                        detail.webLinkInfo?.isEnable
                    )
                )
            }
        }
    }
}
