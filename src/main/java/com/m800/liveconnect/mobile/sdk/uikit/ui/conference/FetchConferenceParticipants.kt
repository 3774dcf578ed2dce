/*
 * Builds the UI participant list for a conference from its detail. Each participant is matched
 * against the current service's local contacts to fill in name, icon, provider, presence and agent
 * status, while role, join state, microphone, camera and presenter flag come from the conference
 * data. If every participant has a contact, the callback gets the list at once. Otherwise the room
 * for originalRoomId is looked up, and the unmatched eIds go to the contact manager's display-info
 * request together with a ParticipantProfilesCallback. That callback holds the partial list, this
 * scope, the inquiry's visitor eId and the inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchConferenceParticipants(
    conferenceDetail: LiveConnectConferenceDetail?,
    context: Context,
    callback: (List<LiveConnectConferenceParticipant>) -> Unit,
    originalRoomId : String
) {
    val participants = conferenceDetail?.participantList
    // When there is no detail or no participant list, the callback receives an empty list and
    // nothing else runs.
    participants ?: return callback(emptyList())

    val noFindContactList = arrayListOf<String>()

    val currentServiceName = context.getCurrentServiceName()

    /*--------- Create conferenceParticipantList to store the result ---------*/
    val conferenceParticipants = mutableListOf<LiveConnectConferenceParticipant>()

    /*--------- Transform participants to conference participants ---------*/
    conferenceParticipants.addAll(participants.map { participant ->
        val contact =
            ContactUtils.getContact(currentServiceName, participant.userEId)
        if (null == contact) {
            // Collects eIds with no local contact so that their profiles can be requested after
            // the list is built.
            noFindContactList.add(participant.userEId)
        }
        // The display name falls back to the participant's phone number, and then to an empty
        // string.
        val displayName = contact?.getFormattedName() ?: participant.phoneNumber ?: ""
        val pIName = contact?.firstName ?: ""
        val pLName = contact?.lastName ?: ""

        val pIcon = contact?.icon
        val pRole = participant.role
        val joinState = participant.joinStatus
        val muteState = if (participant.isMicrophoneMute) MicState.MUTE else MicState.ON
        val joinedTime = participant.joinedTime
        val pCam = participant.isOpenCamera
        val pIsPresenter = participant.userEId == conferenceDetail?.presenterEid
        val pProvider = contact?.provider

        // Active speaker and main video stream always start as null here.
        val pActiveSpeaker = null
        val pMainVideoStream = null

        /*--------- Append the main video type(camera or screen) ---------*/
        val pMainVideoType =
            when {
                // Camera wins. A presenter with an open camera gets CAMERA, SCREEN applies only
                // when the camera is off and the user is the presenter, and anyone else has no
                // main video type.
                participant.isOpenCamera -> {
                    LiveConnectVideoType.CAMERA
                }
                participant.userEId == conferenceDetail?.presenterEid -> {
                    LiveConnectVideoType.SCREEN
                }
                else -> {
                    null
                }
            }

        val pPresenceStatus = contact?.presence

        val agentStatus = AgentStatusUtils.genAgentStatus(contact)

        LiveConnectConferenceParticipant(
            participant.userEId,
            displayName,
            pIName,
            pLName,
            pIcon,
            pRole,
            joinState,
            muteState,
            joinedTime,
            isVisitor = false,
            pIsPresenter,
            pCam,
            pProvider,
            pActiveSpeaker,
            pMainVideoStream,
            pMainVideoType,
            pPresenceStatus,
            agentStatus
        )
    })


    /*--------- If no unknown user: send back result now ---------*/
    if (noFindContactList.size <= 0) {
        /*--------- Invoke the callback function ---------*/
        callback(conferenceParticipants)
        return
    }

    logger.i(tag.orEmpty(), "getConferenceVisitorParticipantProfiles has noFindContactList")

    /*--------- Use the conference deferred function to fetch data ---------*/
    val activeInquiry = deferize<LiveConnectRoom?> {
        // Suspends until RoomLookup delivers the room through the deferred. A null room leaves
        // activeInquiry and agentId null.
        RoomLookup(currentServiceName, originalRoomId)(it)
    }.await()?.activeInquiry
    val agentId = activeInquiry?.visitor?.eId
    // If there is no default core instance or contact manager, the request is skipped and the
    // callback is never invoked.
    LiveConnectCore.getDefaultInstance()?.contactManager?.getDisplayInfo(
        noFindContactList,
        ParticipantProfilesCallback(callback, Ref.ObjectRef<MutableList<LiveConnectConferenceParticipant>>().apply { element = conferenceParticipants }, this, agentId, activeInquiry)
    )
}
