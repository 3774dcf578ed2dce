package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import java.util.Date

interface M800ConversationManager {

    /**
     * Create an instant conference room on each request. The room type is White Board Conference.
     *
     * @param subject The topic of this instant conference.
     * @param callback Returns the created room and errors if any.
     */
    suspend fun createInstantConference(
        subject: String,
        callback: ((M800Room?, Throwable?) -> Unit)
    )

    /**
     * Check if create an instant conference room update error or not in advance
     *
     * @param callback Returns the feasibility result or error if any.
     */
    suspend fun createInstantConferenceWithDryRun(
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Create a White Board Conference room, temporary or reserved, with certain invitation. To
     * reserve a conference room, you should give `PT..` as creating type parameter.
     *
     * To create a conference with attendees other than entities on M800 SDK platform, you should
     * specify `PN/AD` and `SSO` as relative parameters.
     *
     * If you want the call to be connected immediately when entering the conference room, specify
     * `true` as call parameter.
     *
     * @param originalRoomId Reserved room id as `PT..`, or blank temporary ID if this is a temporary conference room
     * @param subject A topic shared among participants for instant conference on the fly.
     * @param targets List of invitees
     * @param callout `true` if the call should be seizing media and established as soon as the room is ready
     * @param callback Returns the created room and errors if any.
     */
    suspend fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<M800InviteRecipient>? =null,
        callout: Boolean,
        callback: ((M800Room?, Throwable?) -> Unit)
    )

    /**
     * Check if create a White Board Conference room update error or not in advance
     *
     * @param originalRoomId Reserved room id as `PT..`, or blank temporary ID if this is a temporary conference room
     * @param callback Returns the feasibility result or error if any.
     */
    suspend fun createConferenceConversationWithDryRun(
        originalRoomId: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Set conference room asset state for all joined participants
     *
     * @param originalRoomId Conference room id, not in `PC..` form.
     * @param mute if true, disable all joined participants microphone
     * @param callback Returns status when the status of conference room is set.
     */
    suspend fun setConferenceAllParticipantAudioStatus(
        originalRoomId: String,
        mute: Boolean,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Set conference room asset state for certain participant
     *
     * @param originalRoomId Conference room id, not in `PC..` form.
     * @param mute True if disable microphone of joined participants
     * @param eId Entity ID of target participant
     * @param deviceId Device ID of target participant
     * @param callback Returns status when microphone state is confirmed.
     */
    suspend fun setConferenceAudioStatus(
        originalRoomId: String,
        eId: String,
        deviceId: String,
        mute: Boolean,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Set video title to camera on video conference for all joined participants
     *
     * @param originalRoomId Conference room id, not in `PC..` form.
     * @param cameraTitleInfoList A list of target entity ids with their video titles.
     * @param callback Returns status when the API is known handled
     */
    suspend fun setCameraTiles(
        originalRoomId: String,
        cameraTitleInfoList: List<M800CameraTitleInfo>,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Invite targets to an current conference as participants
     *
     * @param originalRoomId Reserved room id as `PT..`, or blank temporary ID if this is a temporary conference room.
     * @param targets List of invitees
     * @param callOut `true` if the call should be seizing media and established as soon as invitation accepted.
     * @param callback Returns status when the API is known handled
     */
    suspend fun inviteToConference(
        originalRoomId: String,
        callOut: Boolean?,
        targets: List<M800InviteRecipient>,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Send invitation to designated PSTN number for audio bridging calls. The recipient can join a
     * conference by any PSTN phone to the dial-in number attached in the invitation SMS message.
     *
     * If either the dialing region or receiving phone number is invalid, an error will be returned
     * through callback, but the invitations to other valid recipients are still processed.
     *
     * @param originalRoomId Reserved room id as `PT..`, or blank temporary ID if this is a temporary conference room.
     * @param smsText Message customized to put in SMS message
     * @param recipientSMS List of invitation recipients
     * @param callback Returns status and errors if any.
     */
    suspend fun sendConferenceSMSInvite(
        originalRoomId: String,
        smsText: String,
        recipientSMS: List<M800SMSInviteRecipient>,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Change a regular participant to be a conference deputy
     *
     * @param originalRoomId Reserved room id as `PT..`.
     * @param eId Entity id of the target to be be promoted.
     * @param callback Returns status and errors if any.
     */
    suspend fun assignConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Revoke conference deputy and change role back to regular participant
     *
     * @param originalRoomId Reserved room id as `PT..`.
     * @param eId Entity id of the target to be be demoted.
     * @param callback Returns status and errors if any.
     */
    suspend fun revokeConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Start recording conference content
     *
     * @param originalRoomId Reserved room id as `PT..`.
     * @param callback Returns status and errors if any.
     */
    suspend fun startConferenceRecording(
        originalRoomId: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Terminate all on-going conference recording sessions and eject joined participants
     *
     * @param originalRoomId Reserved room id as `PT..`.
     * @param callback Returns status and errors if any.
     */
    suspend fun terminateConference(
        originalRoomId: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * To remove a participant from an on-going conference.
     *
     * Ejecting a participant will not end the conference session. The ejected participant can
     * join the conference session again if there is no conference lock.
     *
     * @param originalRoomId Reserved room id as `PT..`.
     * @param kickEid EID of the participant to be ejected
     * @param callback Returns status and errors if any.
     */
    suspend fun kickFromConference(
        originalRoomId: String,
        kickEid: String,
        callback: ((Boolean?, Throwable?) -> Unit)
    )

    /**
     * Get conference detail information for manager page rendering
     *
     * @param originalRoomId Reserved room id as `PT..` or conference call id
     * @param callback Returns the conference detail and errors if any.
     */
    suspend fun getConferenceDetail(
        originalRoomId: String,
        callback: ((M800ConferenceDetail?, Throwable?) -> Unit)
    )

    /**
     * Get Call information for a conference
     *
     * @param conferenceId Conference call id `PC..` or original room id `PT..`
     * @param callback Returns the call information and errors if any.
     */
    suspend fun getConferenceCallInfo(
        conferenceId: String,
        callback: ((Any?, Throwable?) -> Unit)
    )

    /**
     * Get/Set web conference link
     *
     * @param originalRoomId Reserved room id as `PT..` or conference call id
     * @param refreshLink Set true if you want to regenerate a new link, nullable
     * @param smsVerifyRequired Set true if the SMS verify required to access the link, nullable
     * @param enable Set true if this link is enable, nullable
     * @param callback Returns the web link info and errors if any.
     */
    suspend fun setConferenceWebLinkInfo(
        originalRoomId: String,
        refreshLink: Boolean? = null,
        smsVerifyRequired: Boolean? = null,
        enable: Boolean? = null,
        callback: ((M800ConferenceWebLinkInfo?, Throwable?) -> Unit)
    )

    /**
     * Get all histories of an entity including its conversations.
     *
     * @param eId Id of the entity from which histories belong.
     * @param limit The maximum number of items to be included in the result.
     * @param type Desired history type to be filtered.
     * @param start History items before this time will not be returned.
     * @param end History items after this time will not be returned.
     * @param sortType Result limit type.
     * @param callback Returns history list and potential error if any.
     */
    fun getEntityHistory(
        eId: String,
        limit: Int? = null,
        type: M800HistoryType? = null,
        start: Date? = null,
        end: Date? = Date(),
        sortType: M800SortType? = null,
        callback: ((List<M800History>?, Throwable?) -> Unit)
    )
}
