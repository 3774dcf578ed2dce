/*
 * Implements the LiveConnect conversation manager by turning each request method into background
 * work on a fresh IO coroutine. A typical lookup first checks for a logged-in user with an eId
 * when the request needs one. It then resolves the API service from the core SDK, builds a call
 * from the provision's service id and name, and enqueues it with a dedicated callback object that
 * receives the caller's callback. Conference, schedule and room-flag methods instead hand their
 * arguments, and often this manager, to task objects or functions that do the work. Failures found
 * before any request, such as no login user or no service, go straight to the caller's callback
 * with a null or false result.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager.LiveConnectRoomDataStructure
import android.net.Uri
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant
import com.m800.sdk.core.internal.conversation.pinRoom as pinRoomBlock

/**
 * Requires m800Sdk to be an M800InternalCore, because both the m800Context initializer and
 * getLiveConnectService cast it; any other M800Base throws ClassCastException, the first time at
 * construction.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class LiveConnectConversationManagerImpl(
    internal val m800Sdk: M800Base,
    internal val logger: M800Logger
) : LiveConnectConversationManager {

    internal val TAG = "LiveConnectConversationManagerImpl"
    /**
     * Shared context whose provision supplies serviceName and serviceId; methods read those
     * provision fields inside each coroutine when a request is built, rather than caching them
     * here.
     */
    internal val m800Context = (m800Sdk as M800InternalCore).m800Context
    private val authenticationManager = m800Sdk.m800AuthenticationManager

    companion object {
        /**
         * Largest number of room ids sent in one batch by getConversationByIds, which splits its
         * ids into chunks of this size.
         */
        private const val PAYLOAD_EID_LIMIT_SIZE = 30
        private const val MSG_NO_ACTIVE_SERVICE = "No active service"
    }

    /**
     * Unlike getConversations, no login check is made here, so only a missing service ends the
     * request before it is sent.
     */
    override fun getConversationByVisitor(
        eId: String,
        callback: (conversation: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService() ?: run {
                callback(null,
                    M800ApiErrorException(
                        M800Error.INCORRECT_CONFIG,
                        MSG_NO_ACTIVE_SERVICE
                    )
                )
                return@launch
            }

            // The service name is read at request time and handed to VisitorConversationCallback
            // together with this manager.
            val serviceName = m800Context.provision.serviceName
            val call = service.getConversationByVisitor(m800Context.provision.serviceId, eId)
            call.enqueue(
                VisitorConversationCallback(
                    callback,
                    this@LiveConnectConversationManagerImpl,
                    serviceName,
                    m800Context
                )
            )
        }
    }

    /**
     * Offset and limit go to the service unchanged along with the nullable filters type, isPinned,
     * pinnedRoomSort and isHidden; ConversationsApiCallback receives the response and this
     * manager.
     */
    override fun getConversations(
        offset: Int,
        limit: Int,
        isPinned: Boolean?,
        pinnedRoomSort: String?,
        originalRoomId: String?,
        type: String?,
        isHidden: Boolean?,
        callback: (conversations: List<LiveConnectRoom>?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUser = authenticationManager.currentUser
            val eId = currentUser?.eId
            // A missing user and a user without an eId are both treated as not logged in: the
            // callback gets null with NO_LOGIN_USER and no request is made.
            if (currentUser == null || eId == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val service = getLiveConnectService() ?: run {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE)
                )
                return@launch
            }

            val serviceName = m800Context.provision.serviceName
            val serviceId = m800Context.provision.serviceId
            // Captured before the call is enqueued and passed to the callback, so it marks when
            // the request was issued, not when the response arrived.
            val currentTimeMillis = System.currentTimeMillis()

            // The three fixed booleans are sent identically on every call; only offset, limit and
            // the nullable filters vary with the caller.
            val call = service.getConversations(
                serviceId,
                eId,
                offset,
                limit,
                true,
                false,
                false,
                type,
                isPinned,
                pinnedRoomSort,
                isHidden
            )

            call.enqueue(
                ConversationsApiCallback(
                    this@LiveConnectConversationManagerImpl,
                    currentTimeMillis,
                    callback,
                    serviceName,
                    m800Context
                )
            )
        }
    }

    override fun getConversationById(
        roomId: String,
        callback: (conversation: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // As in the other lookups, a missing service is reported to the callback with a null
            // result.
            val service = getLiveConnectService() ?: run {
                callback(null, M800ApiErrorException(
                    M800Error.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
                ))
                return@launch
            }

            val serviceName = m800Context.provision.serviceName
            val serviceId = m800Context.provision.serviceId
            // ConversationByIdCallback is given the SDK's room manager and the requested roomId
            // rather than this manager.
            val liveconnectRoomManager = m800Sdk.liveconnectRoomManager
            val call = service.getConversationById(serviceId, roomId, true, false, false)
            call.enqueue(
                ConversationByIdCallback(callback, liveconnectRoomManager, roomId, serviceName, m800Context)
            )
        }
    }

    /**
     * Ids are deduplicated and then chunked by PAYLOAD_EID_LIMIT_SIZE, for example 65 ids with 4
     * duplicates leave 61 distinct ids and chunks of 30, 30 and 1.
     */
    override fun getConversationByIds(
        roomIdList: List<String>,
        callback: (rooms: List<LiveConnectRoom>?, throwable: Throwable?) -> Unit
    ) {
        // rooms starts empty and error starts null; the job's setters overwrite them, and whatever
        // they hold when the job ends is what getConversationByIdsResult receives.
        var rooms: List<LiveConnectRoom> = mutableListOf()
        var error = null as Throwable?

        val chunks = roomIdList.distinct().chunked(PAYLOAD_EID_LIMIT_SIZE)

        // The fetch runs as its own job so that a second coroutine can wait for it before
        // reporting.
        val job = CoroutineScope(Dispatchers.IO).launch {
            getConversationByIdsJob(
                chunks,
                this@LiveConnectConversationManagerImpl,
                { error = it },
                { rooms = it }
            )
        }

        CoroutineScope(Dispatchers.IO).launch {
            // join returns only once the fetch job has completed, normally or not, so the result
            // step reads rooms and error after the setters have run.
            job.join()
            getConversationByIdsResult(callback, rooms, error)
        }
    }

    /**
     * Needs a logged-in user with an eId, as getConversations does; customKey, limit and offset
     * are passed to the service in that order.
     */
    override fun getConversationByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (rooms: List<LiveConnectRoom>?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUser = authenticationManager.currentUser
            val eId = currentUser?.eId
            if (currentUser == null || eId == null) {
                callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val service = getLiveConnectService() ?: run {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE)
                )
                return@launch
            }

            val serviceName = m800Context.provision.serviceName
            val call = service.getConversationByCustomKey(m800Context.provision.serviceId, eId, customKey, limit, offset)
            call.enqueue(
                ConversationByCustomKeyCallback(callback, this@LiveConnectConversationManagerImpl, serviceName, m800Context)
            )
        }
    }

    /**
     * Fetches the conversations of the given room ids and passes the resulting rooms to the callback.
     */
    internal fun getRoomByIds(
        roomIdList: List<String>,
        callback: (rooms: List<LiveConnectRoom>?, throwable: Throwable?) -> Unit
    ) {
        // Runs on a new IO coroutine like the public lookups, and reports through
        // RoomByIdsCallback with this manager.
        CoroutineScope(Dispatchers.IO).launch {
            // A missing service is reported to the callback with a null result, as in
            // getConversationById.
            val service = getLiveConnectService() ?: run {
                callback(null, M800ApiErrorException(
                    M800Error.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
                ))
                return@launch
            }

            val serviceId = m800Context.provision.serviceId
            // All ids go in one comma-joined parameter with no deduplication or chunking, unlike
            // getConversationByIds; ["r1", "r2"] is sent as "r1,r2".
            val call = service.getConversationByIds(serviceId, roomIdList.joinToString(","))
            // This callback receives the serviceId, whereas the other lookup callbacks receive the
            // serviceName.
            call.enqueue(
                RoomByIdsCallback(callback, this@LiveConnectConversationManagerImpl, serviceId, m800Context)
            )
        }
    }

    /**
     * Reports success or failure as a Boolean; every early exit passes false rather than null.
     */
    override fun markConversationRead(
        roomId: String,
        seq: Long,
        ts: Date,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUser = authenticationManager.currentUser
            val eId = currentUser?.eId

            if (currentUser == null || eId == null) {
                callback(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            // Here a missing service is reported as INVALID_DATA with false, not the
            // INCORRECT_CONFIG and null pair used by the lookup methods.
            val service = getLiveConnectService() ?: run {
                callback(
                    false,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }

            // msgTs is sent in nanoseconds, so a ts whose time is 1500 ms becomes 1,500,000,000.
            val req = LiveConnectRoomData.MarkReadRequest(
                roomId = roomId,
                seq = seq,
                msgTs = TimeUnit.MILLISECONDS.toNanos(ts.time)
            )

            val call = service.markConversationRead(m800Context.provision.serviceId, req)
            call.enqueue(MarkConversationReadCallback(callback, m800Context))
        }
    }

    /**
     * Needs no logged-in user; only roomId and seq go to the service, without the provision's
     * serviceId.
     */
    override fun markEmailRead(
        roomId: String,
        seq: Long,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService() ?: run {
                callback(
                    false,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }

            // seq is sent as its decimal string, so 42 becomes "42".
            val call = service.markEmailRead(roomId, seq.toString())
            call.enqueue(MarkEmailReadCallback(callback, m800Context))
        }
    }

    /**
     * Resolved afresh on each call; null means no active service, and each caller in this class
     * turns that into an error callback instead of sending a request.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Sdk as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * Converts the conversation data into rooms of the given service.
     */
    internal fun generateRoomList(
        serviceName: String,
        conversations: List<LiveConnectRoomData.ConversationData>
    ): List<LiveConnectRoom> {
        // The SDK's liveconnectRoomManager must be a LiveConnectInternalRoomManager or this cast
        // throws ClassCastException.
        val internalLiveConnectRoomManager = m800Sdk.liveconnectRoomManager as
                LiveConnectInternalRoomManager

        // One room per conversation in input order, all tagged with the same serviceName; an empty
        // list gives an empty list.
        return conversations.map { conversation ->
            internalLiveConnectRoomManager.generateRoom(serviceName, conversation)
        }
    }

    /**
     * To get the room list of an inquiry id
     */
    override fun getConversationsByInquiryId(
        inquiryId: String,
        offset: Int,
        limit: Int,
        callback: (roomDataStructure: LiveConnectRoomDataStructure?, throwable: Throwable?) -> Unit
    ) {
        // Unlike the other lookups, this one awaits the response inside the coroutine instead of
        // enqueueing a callback object.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService() ?: run {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available")
                )
                return@launch
            }
            // Any exception thrown by the block or by await goes to the callback unchanged with a
            // null result, and nothing further runs.
            val response = try {
                val deferred = deferize {
                    getConversationsByInquiryIdBlock(service, this@LiveConnectConversationManagerImpl, inquiryId, offset, limit)
                }
                deferred.await()
            } catch (e: Exception) {
                callback(null, e)
                return@launch
            }

            // A response that arrives with a non-zero code becomes NETWORK_ERROR carrying the
            // server's message and code; code 0 is the only success case.
            if (response.code != 0) {
                callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR,
                    "Get ongoing and archived inquiries failed. ${response.message}", response.code))
            } else {
                // On success result, total and offset are passed on unchanged in one structure
                // with no throwable.
                callback(
                    LiveConnectRoomDataStructure(
                    response.result,
                    response.total,
                    response.offset), null)
            }
        }
    }

    /**
     * The task object is built and immediately invoked through its invoke operator; this method
     * adds no checks of its own, leaving login, service and error handling to the task.
     */
    override fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<M800InviteRecipient>?,
        callout: Boolean,
        callback: (conversation: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            CreateConferenceConversationTask(callback, this@LiveConnectConversationManagerImpl, originalRoomId, subject, targets, callout)()
        }
    }

    /**
     * Same pattern as createConferenceConversation, but only the originalRoomId is passed and the
     * callback receives a Boolean.
     */
    override fun createConferenceConversationWithDryRun(
        originalRoomId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) { CoroutineScope(Dispatchers.IO).launch {
        CreateConferenceConversationWithDryRunTask(callback, this@LiveConnectConversationManagerImpl, originalRoomId)()
        }
    }

    /**
     * Builds an instant conference from the subject alone; the coroutine object does all checks
     * and reports through the callback.
     */
    override fun createInstantConference(subject: String, callback: (conversation: LiveConnectRoom?, throwable: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            CreateInstantConferenceCoroutine(callback, this@LiveConnectConversationManagerImpl, subject)()
        }
    }

    /**
     * All arguments, including the nullable originRoomId and the start and end times, are
     * forwarded unchanged to the coroutine object; this method does not check that the end follows
     * the start.
     */
    override fun createScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String?,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            CreateScheduleConferenceCoroutine(
                callback,
                this@LiveConnectConversationManagerImpl,
                subject,
                description,
                recipientList,
                scheduledStartTime,
                scheduledEndTime,
                originRoomId
            )()
        }
    }

    /**
     * Same arguments as createScheduleConference plus scheduledId, with originRoomId required; the
     * work is done by a suspend helper called directly, not a task object.
     */
    override fun updateScheduleConference(
        subject: String,
        description: String,
        recipientList: List<ScheduleConferenceResult.Participant>,
        scheduledStartTime: Long,
        scheduledEndTime: Long,
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updateScheduleConferenceCoroutine(
                subject,
                description,
                recipientList,
                scheduledStartTime,
                scheduledEndTime,
                originRoomId,
                scheduledId,
                callback
            )
        }
    }

    /**
     * Unlike the conference tasks, these schedule tasks run through execute() rather than the
     * invoke operator.
     */
    override fun getScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            ScheduleConferenceTask(
                callback,
                this@LiveConnectConversationManagerImpl, originRoomId, scheduledId
            ).execute()
        }
    }

    /**
     * offset and limit are nullable and forwarded as given; this method applies no defaults.
     */
    override fun getScheduleConferenceList(
        offset: Int?,
        limit: Int?,
        callback: (result: ScheduleConferenceResult.ScheduleConferenceListResult?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            ScheduleConferenceListTask(
                callback,
                this@LiveConnectConversationManagerImpl, offset, limit
            ).execute()
        }
    }

    /**
     * The helper receives the callback last, matching this method's own argument order.
     */
    override fun deleteScheduleConference(
        originRoomId: String,
        scheduledId: String, callback: (
        result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            deleteScheduleConferenceWithCallback(originRoomId, scheduledId, callback)
        }
    }

    /**
     * The inner call passes callback first, which cannot match this override's parameter order, so
     * it resolves to a different startScheduleConference function instead of calling itself.
     */
    override fun startScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            startScheduleConference(callback, originRoomId, scheduledId)
        }
    }

    override fun createInstantConferenceWithDryRun(callback: (result: Boolean?, throwable: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            CreateInstantConferenceWithDryRunCoroutine(callback, this@LiveConnectConversationManagerImpl)()
        }
    }

    /**
     * Detail loading is handed to loadConferenceDetail with this manager, which it needs for its
     * own requests.
     */
    override fun getConferenceDetail(roomId: String, callback: (conferenceDetail: LiveConnectConferenceDetail?, throwable: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            loadConferenceDetail(this@LiveConnectConversationManagerImpl, roomId, callback)
        }
    }

    /**
     * The callback's result type is Any?, so callers must cast whatever
     * getConferenceCallInfoWithCallback supplies.
     */
    override fun getConferenceCallInfo(conferenceId: String, callback: (info: Any?, throwable: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getConferenceCallInfoWithCallback(conferenceId, callback)
        }
    }

    override fun getConferenceVisitorParticipantProfiles(
        eIdList: List<String>,
        callback: (profiles: Map<String, LiveConnectConferenceVisitorParticipant>?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing service ends the request with null profiles and INCORRECT_CONFIG before
            // the throwable ref is created.
            val service = getLiveConnectService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE))
                return@launch
            }
            // The block reports errors through this ref instead of throwing. So the callback
            // can receive a partial or null result and a throwable together.
            val throwable = Ref.ObjectRef<Throwable?>()
            val result = deferize {
                fetchConferenceVisitorProfiles(this@LiveConnectConversationManagerImpl, service, eIdList, throwable, this)
            }.await()
            callback(result, throwable.element)
        }
    }

    override fun invite(
        participants: List<CinnoxUser>,
        serviceId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
    }

    override fun kick(
        kickId: String,
        serviceId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
    }

    override fun leave(
        serviceId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
    }

    override fun update(
        subject: String?,
        description: String?,
        icon: Uri?,
        serviceId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
    }

    /**
     * Unlike the other request methods, no coroutine is launched here; the call and its
     * EntityHistoryCallback wrapper run on the caller's thread.
     */
    override fun getEntityHistory(
        eId: String,
        limit: Int?,
        type: M800HistoryType?,
        start: Date?,
        end: Date,
        sortType: M800SortType?,
        callback: (result: List<M800History>?, throwable: Throwable?) -> Unit
    ) {
        // The history query is delegated to the general conversation manager. Type and sort are
        // converted by their value; a null type stays null and a null sort passes a null value to fromValue.
        m800Sdk.conversationManager.getEntityHistory(
            eId = eId,
            limit = limit,
            type = type?.let { M800HistoryType.fromValue(it.value) },
            start = start,
            end = end,
            sortType = M800SortType.fromValue(sortType?.value),
            callback = EntityHistoryCallback(callback)
        )
    }

    /**
     * Wraps an existing M800Room as a LiveConnect room tagged with the current provision's
     * serviceName; no request is made.
     */
    internal fun createRoom(room: M800Room): LiveConnectRoomImpl {
        return LiveConnectRoomImpl(
            m800Context.provision.serviceName,
            room
        )
    }

    /**
     * The pinRoomBlock import alias is needed here: a plain pinRoom(request, callback) would
     * resolve to this member override and call itself on every invocation.
     */
    override fun pinRoom(
        request: RoomData.PinChatRoomRequest,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            pinRoomBlock(request, callback)
        }
    }

    /**
     * The arguments are passed as callback then request, which cannot match this override, so the
     * call resolves to another unpinRoom function rather than recursing.
     */
    override fun unpinRoom(
        request: RoomData.PinChatRoomRequest,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            unpinRoom(callback, request)
        }
    }

    /**
     * Delegates to hideRoomCoroutine, whose distinct name avoids any clash with this override.
     */
    override fun hideRoom(
        request: RoomData.HideChatRoomRequest,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            hideRoomCoroutine(request, callback)
        }
    }

    /**
     * As with unpinRoom, the swapped callback-first argument order routes this call to a different
     * unhideRoom function, not back to this override.
     */
    override fun unhideRoom(
        request: RoomData.HideChatRoomRequest,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            unhideRoom(callback, request)
        }
    }

    /**
     * Callback-first arguments send this call to a different rejectScheduleConference function
     * rather than to this override.
     */
    override fun rejectScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            rejectScheduleConference(callback, originRoomId, scheduledId)
        }
    }

    /**
     * Callback-first arguments send this call to a different revokeScheduleConference function
     * rather than to this override.
     */
    override fun revokeScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.Result?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            revokeScheduleConference(callback, originRoomId, scheduledId)
        }
    }

    /**
     * Unlike the other schedule operations, joining reports a JoinResult rather than a Result, and
     * the helper takes the callback last.
     */
    override fun joinScheduleConference(
        originRoomId: String,
        scheduledId: String,
        callback: (result: ScheduleConferenceResult.JoinResult?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            joinScheduleConferenceCoroutine(originRoomId, scheduledId, callback)
        }
    }
}
