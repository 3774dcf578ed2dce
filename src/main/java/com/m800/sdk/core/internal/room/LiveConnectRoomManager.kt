package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.network.service.data.LabelData

/**
 * LiveConnectRoomManager defined all room actions provided by LiveConnect
 */
interface LiveConnectRoomManager {
    /**
     * Add room listener to get room changed
     */
    fun registerRoomsListener(listener: LiveConnectRoomsListener)

    /**
     * Remove room listener to get room changed
     */
    fun unRegisterRoomsListener(listener: LiveConnectRoomsListener)

    /**
     * Get room list by room subject
     */
    fun getRoomBySubject(subject: String, callback: (List<LiveConnectRoom>?, Throwable?) -> Unit)

    /**
     * Get room by room id
     */
    fun getRoomById(roomId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Query or create a room with the given room options
     */
    fun queryOrCreateRoom(roomOptions: M800RoomOptions, callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Queries or creates a thread room tied to a message in an existing room.
     */
    fun queryOrCreateThreadRoom(originalRoomId:String,originalMessageId:String, callback: (LiveConnectRoom?, Throwable?) -> Unit)
    /**
     * Create group room
     */
    fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Register the call history listener
     */
    fun registerCallHistoryListener(callHistoryListener: M800CallHistoryListener)

    /**
     * Unregister the call history listener
     */
    fun unRegisterCallHistoryListener(callHistoryListener: M800CallHistoryListener)

    /**
     * the schedule conference listener on Livechat
     */
    fun registerScheduleConfListener(scheduleConfListener: M800ScheduleConferenceListener)

    /**
     * Unregister the schedule conference listener
     */
    fun unRegisterScheduleConfListener(scheduleConfListener: M800ScheduleConferenceListener)

    /**
     * Query or create an engagement room between a visitor and a staff member
     */
    fun queryOrCreateEngagementRoom(
        visitorEid: String,
        staffEid: String,
        emailName: String,
        emailAddress: String,
        channelID: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Create a WhatsApp engagement room
     */
    fun createWhatsAppEngagementRoom(
        staffEid: String, //Coworker Eid
        channelId: String,
        visitorPhoneNumber: String,
        visitorEid: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    )

    /**
     * Asks for a chat summary of the inquiry; the callback gets a Boolean result or an error.
     */
    fun generateChatSummary(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Asks for a call summary of the inquiry in the given room; seq may be null, and the callback
     * gets a Boolean result or an error.
     */
    fun generateCallSummary(
        inquiryId: String,
        roomId: String,
        seq: Long?,
        createAt: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Fetches AI-suggested labels for the inquiry.
     */
    fun getAiSuggestionLabelList(
        inquiryId: String,
        callback: (LabelData.AiSuggestLabelResult?, Throwable?) -> Unit
    )

    /**
     * Pages through spaces the user has joined that match customKey; offset 0 with limit 10 asks
     * for the first ten.
     */
    fun getJoinedSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    )

    /**
     * Same paging as the joined-space query, over public spaces matching customKey.
     */
    fun getPublicSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    )

    /**
     * Callback form of the archived inquiry query; when inquiryId, filter and sortBy are all left
     * null, none of them narrows or orders the result. The page starts at offset and holds at most
     * limit rooms, 20 by default.
     */
    fun getArchivedInquiryList(
        offset: Int = 0,
        limit: Int = 20,
        histories: Boolean,
        inquiryId: String? = null,
        filter: LiveconnectInquiryFilter? = null,
        sortBy: LiveConnectInquirySortBy? = null,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    )

    /**
     * Suspending twin of the callback form with the same defaults; it returns the list directly
     * and reports failure by throwing, not through a Throwable argument.
     */
    suspend fun getArchivedInquiryList(
        offset: Int = 0,
        limit: Int = 20,
        histories: Boolean,
        inquiryId: String? = null,
        filter: LiveconnectInquiryFilter? = null,
        sortBy: LiveConnectInquirySortBy? = null
    ): List<LiveConnectRoom>

    /**
     * Builds room objects from conversation data already fetched under the given service name and
     * returns them synchronously, with no callback.
     */
    fun generateRoomList(
        serviceName: String,
        conversations: List<LiveConnectRoomData.ConversationData>
    ): List<LiveConnectRoom>

    /**
     * Listeners are attached per room id; unsubscribe with the same room id and listener.
     */
    fun subscribeConferenceEvent(roomId: String, listener: LiveConnectConferenceEventListener)

    fun unsubscribeConferenceEvent(roomId: String, listener: LiveConnectConferenceEventListener)

    /**
     * Synchronous lookup that returns null when the room's type cannot be given.
     */
    fun getRoomTypeByRoomId(roomId: String): M800RoomType?

    fun registerConferenceNotificationListener(listener: LiveConnectConferenceNotificationListener)

    fun unRegisterConferenceNotificationListener(listener: LiveConnectConferenceNotificationListener)

    fun registerChatNotificationListener(listener:M800ChatNotificationListener)

    fun unRegisterChatNotificationListener(listener:M800ChatNotificationListener)

    /**
     * Gets the initial id of a group that was created by a conferenceId
     */
    fun getConferenceOriginRoomIdByRoomId(conferenceRoomId: String, callback: (String?, Throwable?) -> Unit)
}
