/*
 * Exposes room and conference operations through callbacks, each backed by a RoomService fetched
 * from the core for that call. Every suspend method follows the same path. It fetches the service,
 * or reports INVALID_DATA and stops if the service is missing. It builds any request body, then
 * runs a task inside deferize that enqueues the network call and fills a shared error ref. After
 * await, the ref is copied and the callback receives the task's result with that error.
 * getEntityHistory instead launches its own coroutine and hands the result to
 * GetEntityHistoryCallback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize

/**
 * Conversation manager for conference and room operations
 */
class M800ConversationManagerImpl(private val m800Core: M800Base) : M800ConversationManager {

    /**
     * SDK context
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    /**
     * Create an instant conference
     *
     * @param subject  Conference subject
     * @param callback Callback
     */
    override suspend fun createInstantConference(
        subject: String,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        // The service is looked up again on every call and never stored in a field, so each
        // operation works with whatever the core returns at that moment.
        val roomService = getRoomService()
        if (roomService == null) {
            // With no service, the callback gets a null result and an INVALID_DATA error, and no
            // task is started. The same guard opens every operation below.
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        // An instant conference carries an empty target list and callout false, unlike
        // createConferenceConversation, which passes the caller's targets and flag.
        val createConferenceRequest = RoomData.ConferenceCreateRequest(
            subject,
            listOf(),
            false
        )
        // Copied from the task's error ref after the await; stays null on success.
        var error: Throwable? = null
        // The task writes any failure into element, separately from the value it completes the
        // deferred with, so this ref is the only channel for the error.
        val errorRef = Ref.ObjectRef<Throwable?>()

        // The task reports failure through the ref, which is written before the deferred
        // completes; awaiting first guarantees error is final when the callback reads it, so the
        // callback is called exactly once with the task's result and any error.
        deferize { CreateInstantConferenceRoom(this, roomService, this@M800ConversationManagerImpl, createConferenceRequest, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Asks whether an instant conference could be created, without a subject or request body. The
     * Boolean answer and the error stored in dryRunErrorRef go to the callback together, with no
     * branching on the error.
     */
    override suspend fun createInstantConferenceWithDryRun(
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var dryRunError: Throwable? = null
        val dryRunErrorRef = Ref.ObjectRef<Throwable?>()

        // dryRunError is copied only after await returns, so it holds whatever the task stored
        // before completing.
        deferize { CreateInstantConferenceWithDryRun(this, roomService, this@M800ConversationManagerImpl, dryRunErrorRef) }.await().also { dryRunError = dryRunErrorRef.element }.apply {
           callback(this, dryRunError)
        }
    }

    /**
     * A scheduled conference is addressed by two ids: the room it was scheduled from and its
     * scheduled id. Both are passed to the task unchanged.
     */
    override suspend fun getScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { scheduleConferenceRequest(this, roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * offset and limit are passed through as given, including null. No default or range check is
     * applied at this level.
     */
    override suspend fun getScheduleConferenceList(
        offset: Int?,
        limit: Int?,
        callback: (result: ScheduleConferenceResult.ScheduleConferenceListResult?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()
        deferize { scheduleConferenceListRequest(this, roomService, this@M800ConversationManagerImpl, offset, limit, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Unlike the function-style tasks, DeleteScheduleConferenceBlock is constructed first and then
     * invoked with the deferize receiver. The callback's Boolean status is whatever that block
     * completes it with.
     */
    override suspend fun deleteScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (status: Boolean?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { DeleteScheduleConferenceBlock(roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef)(this) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Update and create share RoomData.ScheduleConferenceRequest with the same five fields. The
     * room and scheduled ids travel as separate arguments, and scheduleConference adds the
     * provision's serviceId.
     */
    override suspend fun updateScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        val updateConferenceRequest = RoomData.ScheduleConferenceRequest(
            subject,
            description,
            recipientList,
            scheduledStartTime,
            scheduledEndTime
        )
        var error: Throwable? = null
        val errorRef = Ref.ObjectRef<Throwable?>()

        // The deferize receiver is passed last here, as the CompletableDeferred that
        // UpdateScheduleConferenceCallback completes. For example, a response without a result
        // arrives as a null result with an INVALID_DATA error in errorRef.
        deferize { scheduleConference(roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, updateConferenceRequest, errorRef, this) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * originRoomId is nullable here, unlike in update, and is handed to
     * CreateScheduleConferenceBlock as is. A conference can therefore be scheduled with no origin
     * room.
     */
    override suspend fun createScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String?,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        val createConferenceRequest = RoomData.ScheduleConferenceRequest(
            subject,
            description,
            recipientList,
            scheduledStartTime,
            scheduledEndTime
        )
        var error: Throwable? = null
        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { CreateScheduleConferenceBlock(this@M800ConversationManagerImpl, originRoomId, roomService, createConferenceRequest, errorRef)(this) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Start, revoke and reject share one shape: the same two ids, a Result callback, and an
     * AndComplete task called inside the deferize block with the error ref.
     */
    override suspend fun startScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { startScheduleConferenceAndComplete(roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Joining yields a JoinResult rather than a Result. The callback gets it with the recorded
     * error, without branching.
     */
    override suspend fun joinScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.JoinResult?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { joinScheduleConferenceRequest(this, roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Revokes a scheduled conference identified by the same id pair used by start and reject.
     */
    override suspend fun revokeScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { revokeScheduleConferenceAndComplete(roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Rejects a scheduled conference. Its result and recorded error reach the callback the same
     * way as revoke.
     */
    override suspend fun rejectScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, error: Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()
        deferize { rejectScheduleConferenceAndComplete(roomService, this@M800ConversationManagerImpl, originRoomId, scheduledId, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * Creates a conference tied to an existing room. originalRoomId goes to the task beside the
     * request body rather than inside it.
     */
    override suspend fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<M800InviteRecipient>?,
        callout: Boolean,
        callback: (M800Room?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        // A null targets list stays null in the request, while an empty list stays empty. Each
        // recipient keeps both eId and phoneNumber, either of which may be null. Example: two
        // recipients give two ConferenceInviteRecipient entries in the same order.
        val targetList = targets?.map {
            RoomData.ConferenceInviteRecipient(it.eId, it.phoneNumber)
        }
        val createConferenceRequest = RoomData.ConferenceCreateRequest(
            subject,
            targetList,
            callout
        )
        var error: Throwable? = null
        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { CreateConferenceConversationRoom(this, roomService, this@M800ConversationManagerImpl, originalRoomId, createConferenceRequest, errorRef) }.await().also { error = errorRef.element }.apply {
            if (error != null) {
                callback(this, error)
            } else {
                callback(this, null)
            }
        }
    }

    /**
     * This is the dry-run counterpart for a conference tied to originalRoomId. Only a Boolean
     * answer and any stored error come back.
     */
    override suspend fun createConferenceConversationWithDryRun(
        originalRoomId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var dryRunError: Throwable? = null

        val dryRunErrorRef = Ref.ObjectRef<Throwable?>()

        deferize { CreateConferenceConversationWithDryRun(this, roomService, this@M800ConversationManagerImpl, originalRoomId, dryRunErrorRef) }.await().also { dryRunError = dryRunErrorRef.element }.apply {
            callback(this, dryRunError)
        }
    }

    /**
     * The result is an M800ConferenceDetail. GetConferenceDetailBlock is constructed and then
     * invoked with the deferize receiver, like the other block-style tasks.
     */
    override suspend fun getConferenceDetail(
        roomId: String,
        callback: (M800ConferenceDetail?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { GetConferenceDetailBlock(roomService, this@M800ConversationManagerImpl, roomId, errorRef)(this) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * The result is typed Any?, so callers must cast it. In this block's argument list,
     * conferenceId comes before the manager.
     */
    override suspend fun getConferenceCallInfo(
        conferenceId: String,
        callback: (Any?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error: Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { GetConferenceCallInfoBlock(roomService, conferenceId, this@M800ConversationManagerImpl, errorRef)(this) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Not a suspend function: it returns at once and does all its work in a coroutine on
     * Dispatchers.IO, so results reach the caller only through the callback.
     */
    override fun getEntityHistory(
        eId: String,
        limit: Int?,
        type: M800HistoryType?,
        start: Date?,
        end: Date,
        sortType: M800SortType?,
        callback: (List<M800History>?, Throwable?) -> Unit
    ) {
        // A new CoroutineScope is created per call and not kept, so nothing here can cancel the
        // launched work.
        CoroutineScope(Dispatchers.IO).launch {
            val roomService = getRoomService()
            if (roomService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
                return@launch
            }

            // Optional filters become null when absent: type and sortType map to their value
            // strings, and start maps to an ISO 8601 string. end is required and always converted.
            // Example: with type and start both null, no type and no lower date bound are passed.
            val historyTypes = type?.value
            val fromDate = start?.let { LiveConnectDateUtil.toIso8601(it) }
            val toDate = LiveConnectDateUtil.toIso8601(end)
            // The nulls are parameters this call never fills; the request is queued asynchronously
            // and its result reaches the caller only through GetEntityHistoryCallback, not through
            // this coroutine.
            roomService.getEntityHistory(
                eId,
                null,
                null,
                limit,
                historyTypes,
                null,
                fromDate,
                toDate,
                sortType?.value,
                null
            ).enqueue(GetEntityHistoryCallback(callback, this@M800ConversationManagerImpl.m800Context))
        }
    }

    /**
     * Pinning needs the signed-in user's eId as well as the room service. The caller's request
     * body is forwarded unchanged.
     */
    override suspend fun pinRoom(
        request: RoomData.PinChatRoomRequest,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        // A missing currentUser or a null eId stops the call with INVALID_EID before any request
        // is made.
        val entityId = m800Core.m800AuthenticationManager.currentUser?.eId
        if (entityId == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_EID, "No EID"))
            return
        }

        var error : Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { pinRoomRequest(this, roomService, entityId, request, this@M800ConversationManagerImpl, errorRef) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * The unpin task takes roomService first and the deferize receiver last, unlike
     * pinRoomRequest, which takes the receiver first. The entity id fills its first id parameter.
     */
    override suspend fun unpinRoom(
        request: RoomData.PinChatRoomRequest,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        val entityId = m800Core.m800AuthenticationManager.currentUser?.eId
        if (entityId == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_EID, "No EID"))
            return
        }

        var error : Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { unpinRoomSuccess(roomService, entityId, request, this@M800ConversationManagerImpl, errorRef, this) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Hiding needs no user id, unlike pinning. The caller's request body goes to the task
     * directly.
     */
    override suspend fun hideRoom(
        request: RoomData.HideChatRoomRequest,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error : Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { hideRoomRequest(this, roomService, request, this@M800ConversationManagerImpl, errorRef) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Mirrors hideRoom with the same request type. The Boolean result and the recorded error are
     * passed on without branching.
     */
    override suspend fun unhideRoom(
        request: RoomData.HideChatRoomRequest,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val roomService = getRoomService()
        if (roomService == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            return
        }

        var error : Throwable? = null

        val errorRef = Ref.ObjectRef<Throwable?>()

        deferize { unhideRoomAndComplete(roomService, request, this@M800ConversationManagerImpl, errorRef) }.await().also { error = errorRef.element }.apply {
            callback(this, error)
        }
    }

    /**
     * Get the Room service for csd for room creation and management
     *
     * @return  RoomService instance, or null if unavailable
     */
    private suspend fun getRoomService(): RoomService? {
        // The cast throws ClassCastException if the core is not an M800InternalCore. A null return
        // makes every caller report INVALID_DATA.
        return (m800Core as M800InternalCore).getRetrofitService(RoomService::class.java)
    }


}

private const val NO_ROOM_DATA_MESSAGE = "No room data in result"
