package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import java.util.Date

/**
 * Conversation and conference operations that report through a callback of (result, error) instead
 * of a return value. Most methods are suspend functions, so callers need a coroutine even though
 * the outcome arrives through the callback.
 */
interface M800ConversationManager {
    /**
     * Create a conversation using the given conversation id. A newly created conversation is called "conference".
     *
     * @param originalRoomId: conversation id or conference id, please bring when create conference from a conversation
     * @param subject: name of conference
     * @param callback: Return a M800Room on success
     */
    suspend fun createConferenceConversation(originalRoomId: String, subject: String, targets: List<M800InviteRecipient>? = null, callout: Boolean, callback: (conference: M800Room?, error: Throwable?) -> Unit)

    // dry run to check createConferenceConversation valid or not
    suspend fun createConferenceConversationWithDryRun(originalRoomId: String, callback: (status: Boolean?, error: Throwable?) -> Unit)

    // create an instant conference (no conversation)
    suspend fun createInstantConference(subject: String, callback: (conference: M800Room?, error: Throwable?) -> Unit)

    // dry run to check createInstantConference valid or not
    suspend fun createInstantConferenceWithDryRun(callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Pin a conversation.
     * @param request A request object is used to specify which conversations needed to be pinned to top
     * @param callback true if set to top success
     */
    suspend fun pinRoom(request: RoomData.PinChatRoomRequest, callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Unpin a conversation.
     * @param request A request object is used to specify which conversations needed to be unpinned from top
     * @param callback true if unpin success
     */
    suspend fun unpinRoom(request: RoomData.PinChatRoomRequest, callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Hide conversations
     * @param requst A request object is used to specify which conversations should be hidden
     * @param callback true if hide success
     */
    suspend fun hideRoom(requst: RoomData.HideChatRoomRequest, callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Unhide conversations
     * @param requst A request object is used to specify which conversations should get the visibility back
     * @param callback true if unhide success
     */
    suspend fun unhideRoom(requst: RoomData.HideChatRoomRequest, callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Retrieve conversation history
     * @param eId entity ID of conversation
     * @param limit message count
     * @param end retrieve messages before specific time. Default use now
     * @param callback list of history
     */
    fun getEntityHistory(eId: String, limit: Int? = null, type: M800HistoryType? = null, start: Date? = null, end: Date = Date(), sortType: M800SortType? = null, callback: (List<M800History>?, Throwable?) -> Unit)

    /**
     * The result type is Any?, so callers must cast it themselves. Nothing in this signature fixes
     * what concrete type arrives on success.
     */
    suspend fun getConferenceCallInfo(conferenceId: String, callback: (conferenceCallInfo: Any?, error: Throwable?) -> Unit)

    /**
     *  Get conference detail from an on-going conference.
     */
    suspend fun getConferenceDetail(roomId: String, callback: (detail: M800ConferenceDetail?, error: Throwable?) -> Unit)
    ///******** For schedule conference ********///
    suspend fun createScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String?,
        callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    )

    /**
     * Schedule conference calls address a conference by both its origin room id and its scheduled
     * id. The scheduled id alone is not enough to pick one.
     */
    suspend fun getScheduleConference(originRoomId: String, scheduledId: String, callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit)

    /**
     * Offset and limit are nullable, so paging parameters can be left out entirely. How a null
     * value is treated is left to the implementation.
     */
    suspend fun getScheduleConferenceList(offset: Int?, limit: Int?, callback: (status: ScheduleConferenceResult.ScheduleConferenceListResult?, error: Throwable?) -> Unit)

    /**
     * Update takes the full set of fields that create takes, plus the scheduled id. Callers resend
     * every value, not only the changed ones.
     */
    suspend fun updateScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String,
        scheduledId: String,
        callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    )

    /**
     * Delete reports only a Boolean status, unlike the other schedule operations, which return a
     * Result.
     */
    suspend fun deleteScheduleConference(originRoomId: String, scheduledId: String, callback: (status: Boolean?, error: Throwable?) -> Unit)

    /**
     * Join is the only schedule operation that returns a JoinResult rather than a Result.
     */
    suspend fun joinScheduleConference(originRoomId: String, scheduledId: String, callback: (status: ScheduleConferenceResult.JoinResult?, error: Throwable?) -> Unit)

    /**
     * Start, reject and revoke share one signature, keyed by origin room id and scheduled id and
     * returning a Result. Callers must not mix up which action they invoke.
     */
    suspend fun startScheduleConference(originRoomId: String, scheduledId: String, callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit)

    suspend fun rejectScheduleConference(originRoomId: String, scheduledId: String, callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit)

    suspend fun revokeScheduleConference(originRoomId: String, scheduledId: String, callback: (status: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit)
}
