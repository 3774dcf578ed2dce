package com.m800.sdk.core.conversation

import android.net.Uri
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import java.util.Date

/**
 * Every callback method reports a result or a Throwable; for the Boolean variants, check the
 * Throwable rather than relying on false alone.
 */
public interface LiveConnectConversationManager {
    /**
     * Get LiveConnectRoom list according to pagination
     * @param offset offset
     * @param limit number limit
     * @param callback HttpResultCallback
     */
    public fun getConversations(offset: Int = 0,
                                limit: Int = 20,
                                callback: (List<LiveConnectRoom>?, Throwable?) -> Unit)

    /**
     * Get LiveConnectRoom list according to inquiryId
     * @param inquiryId inquiyId
     * @param limit number limit
     * @param callback HttpResultCallback
     */
    public fun getConversationsByInquiryId(
        inquiryId: String,
        offset: Int = 0,
        limit: Int = 20,
        callback: (LiveConnectRoomDataStructure?, Throwable?) -> Unit
    )

    /***
     * Get LiveConnectRoom list according to roomId list
     *
     * @param roomIdList roomId list
     * @param callback LiveConnectRoomCallback
     */
    public fun getConversationByIds(
        roomIdList: List<String>,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    )

    /**
     * Mark a LiveConnectRoom as read
     * @param roomId roomId
     * @param callback HttpResultCallback
     */
    public fun markConversationRead(
        roomId: String,
        seq: Long,
        ts: Date,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Mark an email in a LiveConnectRoom as read
     * @param roomId roomId
     * @param callback HttpResultCallback
     */
    public fun markEmailRead(
        roomId: String,
        seq: Long,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Get details of the conferene
     * @param originalRoomId original roomId
     * @param callback HttpResultCallback
     */
    public fun getConferenceDetail(
        originalRoomId: String,
        callback: (LiveConnectConferenceDetail?, Throwable?) -> Unit
    )

    /**
     * Set audio status of all participants of the conference
     * @param originalRoomId original roomId
     * @param mute whether to mute all participants
     * @param callback HttpResultCallback
     */
    public fun setConferenceAllParticipantAudioStatus(
        originalRoomId: String,
        mute: Boolean,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Set audio status of a participant of the conference
     * @param originalRoomId
     * @param eId
     * @param deviceId
     * @param mute
     * @param callback
     */
    public fun setConferenceAudioStatus(
        originalRoomId: String,
        eId: String,
        deviceId: String,
        mute: Boolean,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Terminate the conference
     * @param originalRoomId original roomId
     * @param callback the terminate result from the server
     */
    public fun terminateConference(
        originalRoomId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Assign new deputy of conference
     * @param originalRoomId original roomId
     * @param eId the eId of the participant who is going to be the deputy
     * @param callback HttpResultCallback
     */
    public fun assignConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Revoke deputy of conference
     * @param originalRoomId original roomId
     * @param eId the eId of the participant whose deputy role is revoked
     * @param callback HttpResultCallback
     */
    public fun revokeConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * invite participants to the conference
     * @param originalRoomId original roomId
     * @param callOut whether the conversation is group audio room, the value can be null
     * @param targets LiveConnectInviteRecipient
     * @param callback HttpResultCallback
     */
    public fun inviteToConference(
        originalRoomId: String,
        callOut: Boolean?,
        targets: List<LiveConnectInviteRecipient>,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * kick participants from the conference
     * @param originalRoomId original roomId
     * @param kickEid the eId of participants who is going to be removeed
     * @param callback HttpResultCallback
     */
    public fun kickFromConference(
        originalRoomId: String,
        kickEid: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Set the camera tiles layout
     * @param originalRoomId original roomId
     * @param cameraTitleInfoList the camera tiles information
     * @param callback HttpResultCallback
     */
    public fun setCameraTiles(
        originalRoomId: String,
        cameraTitleInfoList: List<LiveConnectCameraTitleInfo>,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Set the conference web link
     * @param originalRoomId original roomId
     * @param refreshLink if need to refresh the web link
     * @param smsVerifyRequired if need the SMS verify
     * @param enable enable the guest to join the conference use web link
     * @param callback HttpResultCallback
     */
    public fun setConferenceWebLinkInfo(
        originalRoomId: String,
        refreshLink: Boolean? = null,
        smsVerifyRequired: Boolean? = null,
        enable: Boolean? = null,
        callback: (LiveConnectConferenceWebLinkInfo?, Throwable?) -> Unit
    )

    /**
     * Send the instant conferene SMS invitation
     * @param originalRoomId original roomId
     * @param smsText thje sms message content
     * @param recipientSMS LiveConnectSMSInviteRecipient
     * @param callback HttpResultCallback
     */
    public fun sendConferenceSMSInvite(
        originalRoomId: String,
        smsText: String,
        recipientSMS: List<LiveConnectSMSInviteRecipient>,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Gets the conference visitor profiiles
     * @param eIdList the list of eids of m800 participants that you want to fetch the contact information
     * @param callback HttpResultCallback
     */
    public fun getConferenceVisitorParticipantProfiles(
        eIdList: List<String>,
        callback: (Map<String, LiveConnectConferenceVisitorParticipant>?, Throwable?) -> Unit
    )

    /**
     * Get the consolidated history of one entity
     * @param eId The conversation eId
     * @param limit Maximum number for the conversations to return
     * @param type Specify M800HistoryType.TEXT for fetching text history only
     * @param start The start date to select the mail history
     * @param end The last date to select the mail history
     * @param sortType sort LiveConnectSortType ASC / DESC
     * @param callback HttpResultCallback
     */
    public fun getEntityHistory(
        eId: String,
        limit: Int? = null,
        type: M800HistoryType? = null,
        start: Date? = null,
        end: Date = Date(),
        sortType: LiveConnectSortType? = null,
        callback: (List<M800History>?, Throwable?) -> Unit
    )

    /**
     * Get LiveConnectRoom by conversationId
     * @param roomId roomId
     * @param callback returns LiveConnectRoom
     */
    public fun getConversationById(
        roomId: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Create an instant conference with custom subject.
     * @param callback Callback of create conference action. When action failed, an exception occurred and is passed as
     * argument. When action successful, newly created conference LiveConnectRoom is passed as argument.
     */
    public fun createInstantConference(
        subject: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Dry-run flow of creating an instant conference without acquiring resources.
     *
     * @param callback Callback of dry-run flow of creating an instant conference. When action is failed,
     * an exception occurred and is passed as argument. When action is successful, true is passed as argument.
     */
    public fun createInstantConferenceWithDryRun(
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Create conference in a conversation with custom subject and initial participants.
     * @param callback Callback of create conference action. When action failed, an exception occurred and is passed as
     * argument. When action successful, newly created conference LiveConnectRoom is passed as argument.
     */
    public fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<LiveConnectInviteRecipient>? = null,
        callout: Boolean,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Dry-run flow of creating a conferene conversation without acquiring resources.
     *
     * @param callback Callback of dry-run flow of creating a conference conversation. When action is failed,
     * an exception occurred and is passed as argument. When action is successful, true is passed as argument.
     */
    public fun createConferenceConversationWithDryRun(
        originalRoomId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Get multiple conversations with pagination using parallel requests to fetch the entire conversations
     *
     * @param offset
     * @param limit
     * @return List of LiveConnectRoom
     */
    public suspend fun getConversationsParallel(
        offset: Int = 0,
        limit: Int = 20,
        type: String? = null,
    ): List<LiveConnectRoom>

    /**
     * Mark multiple conversations as received with parallel requests
     *
     * @param roomIdList
     */
    public suspend fun markConversationReceivedParallel(roomIdList: List<String>)

    /**
     * Get conferene call information by using conferenceId
     * @param conferenceId
     * @param callback
     */
    public fun getConferenceCallInfo(
        conferenceId: String,
        callback: (Any?, Throwable?) -> Unit
    )

    /**
     * Get a LiveConnectRoom by customKey.
     * @param customKey
     * @param callback HttpResultCallback
     */
    public fun getConversationByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    )

    /**
     * Kick participant from the group conversation
     * @param kickId The user id of the participant to be removed
     * @param serviceId The service id this group conversation belongs to
     * @param callback HttpResultCallback
     */
    public fun kick(
        kickId: String,
        serviceId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Leave a group conversation
     * @param serviceId The service id this group conversation belongs to
     * @param callback HttpResultCallback
     */
    public fun leave(
        serviceId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Invite participants to the group conversation
     * @param participants A list of M800User to be invited
     * @param serviceId The service id this group conversation belongs to
     * @param callback HttpResultCallback
     */
    public fun invite(
        participants: List<M800User>,
        serviceId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Update the management information of the LiveConnectRoom, including display title and group display icon
     * @param subject New display title for the LiveConnectRoom
     * @param description New description for the LiveConnectRoom
     * @param icon New display icon for the LiveConnectRoom
     * @param serviceId The service id this group conversation belongs to
     * @param callback HttpResultCallback
     */
    public fun update(
        subject: String? = null,
        description: String? = null,
        icon: Uri? = null,
        serviceId: String,
        callback: (Boolean, Throwable?) -> Unit
    )

    /**
     * Represents LiveConnectRoom data structure
     *
     * @param result [LiveConnectRoomData.ConversationData]
     * @param total LiveConnectRoom total
     * @param offset LiveConnectRoom offset
     */
    public data class LiveConnectRoomDataStructure(
        val result: List<LiveConnectRoomData.ConversationData>? = null,
        val total: Int = 0,
        val offset: Int = 0
    )
}
