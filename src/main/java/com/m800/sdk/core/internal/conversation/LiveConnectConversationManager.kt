/*
 * Declares the operations on live-connect conversations. These cover looking rooms up by visitor,
 * custom key, id or inquiry, marking them read, pinning and hiding them, and reading entity
 * history. They also cover creating, inviting to and managing instant and scheduled conferences.
 * Every method returns Unit and takes a callback as its last parameter, which receives a nullable
 * result and a nullable Throwable. Default argument values declared here apply to every
 * implementation, because Kotlin does not let an overriding function declare its own defaults.
 */
package com.m800.sdk.core.internal.conversation

import android.net.Uri
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import java.util.Date
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant

interface LiveConnectConversationManager {

    /**
     * Pairs one page of conversation data with counts from the same response. Every field has a
     * default, so an instance built with no arguments holds a null result, total 0 and offset 0.
     */
    data class LiveConnectRoomDataStructure(val result: List<LiveConnectRoomData.ConversationData> ?= null,
                                            val total: Int = 0,
                                            val offset: Int = 0)

    fun getConversationByVisitor(eId: String, callback: Function2<LiveConnectRoom?, Throwable?, Unit>)
    fun getConversationByCustomKey(customKey: String, limit: Int, offset: Int, callback: Function2<List<LiveConnectRoom>?, Throwable?, Unit>)
    fun getConversationById(roomId: String, callback: Function2<LiveConnectRoom?, Throwable?, Unit>)
    fun getConversationByIds(roomIdList: List<String>, callback: Function2<List<LiveConnectRoom>?, Throwable?, Unit>)
    /**
     * Called with no paging arguments, this asks for offset 0 and limit 20. Each null filter
     * argument is left for the implementation to treat as not set. Because callback comes last
     * after defaulted parameters, it can be passed as a trailing lambda, e.g.
     * getConversations(isPinned = true) { rooms, error -> }.
     */
    fun getConversations(
        offset: Int = 0,
        limit: Int = 20,
        isPinned: Boolean? = null,
        pinnedRoomSort: String? = null,
        originalRoomId: String? = null,
        type: String? = null,
        isHidden: Boolean? = null,
        callback: Function2<List<LiveConnectRoom>?, Throwable?, Unit>
    )
    /**
     * Unlike getConversations, this reports through LiveConnectRoomDataStructure rather than a
     * bare list. Callers therefore get total and offset alongside the page for working out further
     * requests.
     */
    fun getConversationsByInquiryId(inquiryId: String, offset: Int = 0, limit: Int = 20, callback: Function2<LiveConnectRoomDataStructure?, Throwable?, Unit>)
    fun markConversationRead(roomId: String, seq: Long, ts: Date, callback: Function2<Boolean?, Throwable?, Unit>)
    fun markEmailRead(roomId: String, seq: Long, callback: Function2<Boolean?, Throwable?, Unit>)
    /**
     * serviceId has no default and follows three parameters that do. A caller changing only the
     * subject writes update(subject = "x", serviceId = id, callback = cb) or passes the nulls
     * positionally.
     */
    fun update(subject: String? = null, description: String? = null, icon: Uri? = null, serviceId: String, callback: Function2<Boolean?, Throwable?, Unit>)
    fun pinRoom(request: RoomData.PinChatRoomRequest, callback: Function2<Boolean?, Throwable?, Unit>)
    fun unpinRoom(request: RoomData.PinChatRoomRequest, callback: Function2<Boolean?, Throwable?, Unit>)
    fun hideRoom(requst: RoomData.HideChatRoomRequest, callback: Function2<Boolean?, Throwable?, Unit>)
    fun unhideRoom(requst: RoomData.HideChatRoomRequest, callback: Function2<Boolean?, Throwable?, Unit>)

    /**
     * end defaults to Date(), which Kotlin evaluates anew on each call. Omitting it means the
     * moment of that call rather than a fixed time. limit, type, start and sortType default to
     * null.
     */
    fun getEntityHistory(
        eId: String,
        limit: Int? = null,
        type: M800HistoryType? = null,
        start: Date? = null,
        end: Date = Date(),
        sortType: M800SortType? = null,
        callback: Function2<List<M800History>?, Throwable?, Unit>
    )

    /**
     * Instant Conference API
     */
    fun getConferenceVisitorParticipantProfiles(
        eIdList: List<String>,
        callback: Function2<Map<String, LiveConnectConferenceVisitorParticipant>?, Throwable?, Unit>
    )

    /**
     * targets defaults to null but callout after it does not, so leaving targets out needs callout
     * to be passed by name.
     */
    fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<M800InviteRecipient>? = null,
        callout: Boolean,
        callback: Function2<LiveConnectRoom?, Throwable?, Unit>
    )

    fun createConferenceConversationWithDryRun(originalRoomId: String, callback: Function2<Boolean?, Throwable?, Unit>)
    fun getConferenceDetail(roomId: String, callback: Function2<LiveConnectConferenceDetail?, Throwable?, Unit>)

    fun createInstantConference(subject: String, callback: Function2<LiveConnectRoom?, Throwable?, Unit>)
    fun createInstantConferenceWithDryRun(callback: Function2<Boolean?, Throwable?, Unit>)

    /**
     * Group API
     */
    fun getConferenceCallInfo(conferenceId: String, callback: Function2<Any?, Throwable?, Unit>)
    fun invite(participants: List<CinnoxUser>, serviceId: String, callback: Function2<Boolean?, Throwable?, Unit>)
    fun kick(kickId: String, serviceId: String, callback: Function2<Boolean?, Throwable?, Unit>)
    fun leave(serviceId: String, callback: Function2<Boolean?, Throwable?, Unit>)

    /**
     * Schedule Conference API
     */
    fun createScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String?,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )

    /**
     * offset and limit are nullable with no defaults, so callers must pass null explicitly to
     * leave them unset.
     */
    fun getScheduleConferenceList(
        offset: Int?,
        limit: Int?,
        callback: Function2<ScheduleConferenceResult.ScheduleConferenceListResult?, Throwable?, Unit>
    )

    fun getScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )

    /**
     * Takes the same fields as createScheduleConference plus scheduledId. Here originRoomId is
     * non-null, while creation accepts a null originRoomId.
     */
    fun updateScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )

    /**
     * Like every schedule conference call after creation and listing, this names its conference by
     * the pair of originRoomId and scheduledId.
     */
    fun startScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )

    fun joinScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.JoinResult?, Throwable?, Unit>
    )

    fun deleteScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<Boolean?, Throwable?, Unit>
    )

    fun revokeScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )

    fun rejectScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: Function2<ScheduleConferenceResult.Result?, Throwable?, Unit>
    )
}
