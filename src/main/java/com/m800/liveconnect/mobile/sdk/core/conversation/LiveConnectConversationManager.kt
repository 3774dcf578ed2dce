package com.m800.liveconnect.mobile.sdk.core.conversation

import android.net.Uri
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType
import com.m800.sdk.core.auth.M800User
import java.util.Date

/**
 * Callback operations report either a result or an error through the two callback arguments.
 */
interface LiveConnectConversationManager {
    /**
     * Query a list of [LiveConnectRoom] based on the given parameters.
     *
     * @param offset offset of result to start
     * @param limit limit of result to return
     */
    fun getConversations(offset: Int = 0, limit: Int = 20, callback: (conversation: List<LiveConnectRoom>?, error: Throwable?) -> Unit)

    /**
     * Query a list of [LiveConnectRoom] based on the given parameters in parallel.
     *
     * @param offset offset of result to start
     * @param limit limit of result to return
     */
    suspend fun getConversationsParallel(offset: Int = 0,
                                         limit: Int = 20,
                                         type: String? = null): List<LiveConnectRoom>

    /**
     * Only the arguments given are meant to change; serviceId has no default and must always be
     * passed.
     */
    fun update(subject: String? = null, description: String? = null, icon: Uri? = null, serviceId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    fun invite(participants: List<M800User>, serviceId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    fun kick(kickId: String, serviceId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    fun leave(serviceId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * For a single room; use getConversationByIds to fetch several at once.
     */
    fun getConversationById(roomId: String, callback: (conversation: LiveConnectRoom?, error: Throwable?) -> Unit)

    fun getConversationByIds(roomIdList: List<String>, callback: (conversation: List<LiveConnectRoom>?, error: Throwable?) -> Unit)

    fun getConversationByVisitor(eId: String, callback: (conversation: LiveConnectRoom?, error: Throwable?) -> Unit)

    /**
     * Suspends rather than taking a callback, so it must be called from a coroutine.
     */
    suspend fun markConversationReceivedParallel(roomIdList: List<String>)

    /**
     * mark a room is read
     * @param roomId the room identity
     * @param seq the room sequence
     * @param ts the read timestamp
     * @param callback the callback when the operation is finished
     */
    fun markConversationRead(roomId: String, seq: Long, ts: Date, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Unlike getConversations, limit and offset here have no defaults and come in the order limit,
     * then offset.
     */
    fun getConversationByCustomKey(customKey: String, limit: Int, offset: Int, callback: (conversations: List<LiveConnectRoom>?, error: Throwable?) -> Unit)

    /**
     * Page of raw room data as returned for an inquiry; total is the full count and offset is
     * where this page starts, so offset 20 with total 45 means rooms 21 to 40 of 45.
     */
    data class LiveConnectRoomDataStructure (
            val result: List<LiveConnectRoomData.ConversationData>? = null,
            val total: Int = 0,
            val offset: Int = 0
    )

    /**
     * Returns raw conversation data instead of LiveConnectRoom objects, wrapped with paging
     * totals.
     */
    fun getConversationsByInquiryId(inquiryId: String, offset: Int = 0, limit: Int = 20, callback: (rooms: LiveConnectRoomDataStructure?, error: Throwable?) -> Unit)

    /**
     * Retrieves history of an entity
     * @param eId entity id to get history for
     * @param limit number of events to return
     * @param type event type to retrieve history for
     * @param start date to get the result from
     * @param end date to get the result to
     * @param sortType sort direction of result
     * @param callback callback that will be executed after the operation
     */
    fun getEntityHistory(eId: String,
                         limit: Int? = null,
                         type: LiveConnectHistoryType? = null,
                         start: Date? = null,
                         end: Date? = Date(),
                         sortType: LiveConnectSortType? = null,
                         callback: (events: List<LiveConnectHistory>?, error: Throwable?) -> Unit)

    /**
     * Creates instantly a conference room with default presenter
     * @param subject room subject
     * @param callback the callback when the operation is finished
     */
    fun createInstantConference(subject: String, callback: (conferenceRoom: LiveConnectRoom?, error: Throwable?) -> Unit)

    /**
     * Whether is able to create instantly conference room
     * @param callback the callback when the operation is finished
     */
    fun createInstantConferenceWithDryRun(callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Creates a conference room with presenter and recipient from scheduled time event
     * @param originalRoomId the original of the scheduled time event
     * @param subject room subject
     * @param targets target recipient to invite to room
     * @param callout call out
     * @param callback the callback when the operation is finished
     */
    fun createConferenceConversation(originalRoomId: String, subject: String, targets: List<LiveConnectInviteRecipient>? = null, callout: Boolean, callback: (conferenceRoom: LiveConnectRoom?, error: Throwable?) -> Unit)

    /**
     * Whether is able to create conference room from scheduled time event
     * @param originalRoomId the original of the scheduled time event
     * @param callback the callback when the operation is finished
     */
    fun createConferenceConversationWithDryRun(originalRoomId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Terminates a conference room
     * @param originalRoomId the original of the scheduled time event
     * @param callback the callback when the operation is finished
     */
    fun terminateConference(originalRoomId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Invites new member into a conference room
     * @param originalRoomId the original of the scheduled time event
     * @param callOut call out
     * @param targets target recipient to invite to room
     * @param callback the callback when the operation is finished
     */
    fun inviteToConference(originalRoomId: String, callOut: Boolean?, targets: List<LiveConnectInviteRecipient>, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Kick participant from conference
     * @param originalRoomId the original of the scheduled time event
     * @param kickEid the eid of kick target participant
     * @param callback the callback when the operation is finished
     */
    fun kickFromConference(originalRoomId: String, kickEid: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Assigns a conference deputy
     * @param originalRoomId the original of the scheduled time event
     * @param eId the eid of target participant
     * @param callback the callback when the operation is finished
     */
    fun assignConferenceDeputy(originalRoomId: String, eId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Revoke a conference deputy
     * @param originalRoomId the original of the scheduled time event
     * @param eId the eid of target participant
     * @param callback the callback when the operation is finished
     */
    fun revokeConferenceDeputy(originalRoomId: String, eId: String, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Gets conference room details
     * @param originalRoomId the original of the scheduled time event
     * @param callback the callback when the operation is finished
     */
    fun getConferenceDetail(originalRoomId: String, callback: (conferenceDetail: LiveConnectConferenceDetail?, error: Throwable?) -> Unit)

    /**
     * Assign camera tiles controller
     * @param originalRoomId the original of the scheduled time event
     * @param cameraTitleInfoList the infomation list of assign tiles setting
     * @param callback the callback when the operation is finished
     */
    fun setCameraTiles(originalRoomId: String, cameraTitleInfoList: List<LiveConnectCameraTitleInfo>, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Mute the target participant device or set allow unmute
     * @param originalRoomId the original of the scheduled time event
     * @param eId the target eid
     * @param deviceId the deviceId of target participant
     * @param mute mute or unmute audio data
     * @param callback the callback when the operation is finished
     */
    fun setConferenceAudioStatus(originalRoomId: String, eId: String, deviceId: String, mute: Boolean, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Mute or set allow unmute all participants audio status
     * @param originalRoomId the original of the scheduled time event
     * @param mute mute or unmute audio data
     * @param callback the callback when the operation is finished
     */
    fun setConferenceAllParticipantAudioStatus(originalRoomId: String, mute: Boolean, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Sends a conference SMS message to multiple parties
     * @param originalRoomId the original of the scheduled time event
     * @param smsText the message text about this SMS
     * @param recipientSMS list of [LiveConnectSMSInviteRecipient] to send the SMS to
     * @param callback the callback when the operation is finished
     */
    fun sendConferenceSMSInvite(originalRoomId: String, smsText: String, recipientSMS: List<LiveConnectSMSInviteRecipient>, callback: (result: Boolean?, error: Throwable?) -> Unit)

    /**
     * Sets conference web link info
     * @param originalRoomId the original of the scheduled time event
     * @param refreshLink is or not renew conference web link
     * @param smsVerifyRequired is or not request SMS verify when conference visitor join conference via conference web link
     * @param enable is or not enable conference web link
     * @param callback the callback when the operation is finished
     */
    fun setConferenceWebLinkInfo(originalRoomId: String, refreshLink: Boolean? = null, smsVerifyRequired: Boolean? = null, enable: Boolean? = null, callback: (webLinkInfo: LiveConnectConferenceWebLinkInfo?, error: Throwable?) -> Unit)

    /**
     * Gets profiles of conference visitor participants
     * @param eIdList the list of visitor eid
     * @param callback the callback when the operation is finished
     */
    fun getConferenceVisitorParticipantProfiles(eIdList: List<String>, callback: (visitorProfile:  Map<String, LiveConnectConferenceVisitorParticipant>?, error: Throwable?) -> Unit)
}
