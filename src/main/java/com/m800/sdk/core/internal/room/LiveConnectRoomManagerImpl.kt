/*
 * Turns LiveConnect server data and the lower-level room manager's results into LiveConnectRoom
 * objects for callers, and keeps listener registrations in step with that room manager. Requests
 * run on new IO coroutines. Each result is either awaited inline and passed to the caller's
 * callback, or handed to a dedicated callback class that receives this manager back. Server
 * conversation data is trimmed, written to JSON and parsed again as a RoomResult. getRoom then
 * assembles it into an M800RoomImpl wrapped in LiveConnectRoomImpl, and inquiry rooms also get
 * their inquiry attached. Listeners are wrapped around weak references and kept in local lists, so
 * unregistering can find them again and prune entries whose listener was collected.
 */
package com.m800.sdk.core.internal.room

import android.net.Uri
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.CreateWhatsAppEngagementRoomRequest
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.data.SummaryData
import com.m800.sdk.core.internal.network.graphql.query.ARCHIVED_INQUIRIES_QUERY
import com.m800.sdk.core.internal.network.service.data.GraphqlData
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.LabelData
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.internal.util.RoomUtils
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getConferenceIdFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getDialStringFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getInquiryDataFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getInquiryIdFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getLastCallMessageFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getLastConfMessageFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getOriginRoomSubjectFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getOriginalRoomIdFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getPhoneNumberFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getReadOnlyFromCustomData
import com.m800.sdk.core.internal.util.RoomUtils.Companion.getSmsInboxInfoFromCustomData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * The core passed in must also be an M800InternalCore, because the field initializers below cast
 * it and would throw ClassCastException otherwise; roomManager is the manager most listener, group
 * and space calls are delegated to.
 */
internal class LiveConnectRoomManagerImpl(
    private val m800Core: M800Base,
    internal val roomManager: M800RoomManager
) : LiveConnectRoomManager, LiveConnectInternalRoomManager {
    /**
     * Log tag, used only when the suspend form of getArchivedInquiryList fails.
     */
    private val TAG = LiveConnectRoomManagerImpl::class.java.simpleName

    /**
     * provision is read from this context at each call for serviceName and serviceId rather than
     * being cached in this class.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
    private val logger: M800Logger = (m800Core as M800InternalCore).logger
    private val authenticationManager: M800AuthenticationManager = m800Core.m800AuthenticationManager
    private val conversationManager: LiveConnectConversationManager = m800Core.liveconnectConversationManager
    /**
     * Copy-on-write, so loops over it run on a snapshot and may remove entries mid-loop without
     * ConcurrentModificationException; each wrapper holds its listener weakly, and wrappers whose
     * listener was collected are pruned lazily.
     */
    private val roomsListeners = CopyOnWriteArrayList<WrapM800RoomsListener>()

    // Keeps the wrapped listeners so they can be found again when unregistering.
    private val conferenceNotificationListeners = mutableListOf<WrapM800ConferenceNotificationListener>()
    /**
     * Only touched while synchronized on this list, in subscribeConferenceEvent and
     * unsubscribeConferenceEvent.
     */
    private val conferenceEventListeners = mutableListOf<WrapM800ConferenceEventListener>()

    /**
     * Runs in a new CoroutineScope on Dispatchers.IO that is not tied to any lifecycle here, so
     * nothing in this class cancels it, and callback is invoked on an IO thread.
     */
    override fun queryOrCreateRoom(
        roomOptions: M800RoomOptions,
        callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any failure, including a missing service, a failed await or a conversion error,
                // lands in the catch below and reaches callback as (null, exception).
                val service = getLiveConnectService() ?: throw M800ApiErrorException(
                    M800Error.INCORRECT_CONFIG,
                    "No active service"
                )

                val serviceName = m800Context.provision.serviceName
                val serviceId = m800Context.provision.serviceId
                // Because this when is used as an expression it must be exhaustive, so a new
                // M800RoomOptions subtype will not compile until mapped here; direct rooms send
                // the eid, offnet ones a phone number, visitor offnet also the staff eid, SMS
                // inbox the visitor and virtual numbers.
                val descriptionData = when (roomOptions) {
                    is M800DirectRoomOptions -> ServiceData.QueryOrCreateRoomRequest(
                        roomOptions.eid
                    )

                    is M800OffnetRoomOptions -> ServiceData.QueryOrCreateRoomRequest(
                        phoneNumber = roomOptions.number
                    )

                    is M800VisitorOffnetRoomOptions -> ServiceData.QueryOrCreateRoomRequest(
                        phoneNumber = roomOptions.number,
                        staffEID = roomOptions.eid
                    )

                    is M800SmsInboxRoomOptions -> ServiceData.QueryOrCreateRoomRequest(
                        phoneNumber = roomOptions.visitorNumber,
                        virtualNumber = roomOptions.vnNumber
                    )
                }

                // SMS inbox rooms use their own endpoint; all other option types share
                // queryOrCreateRoom, and both paths await a ConversationData that generateRoom
                // converts.
                val conversationData: LiveConnectRoomData.ConversationData =
                    if (roomOptions is M800SmsInboxRoomOptions) {
                        val service = service.queryOrCreateSmsInboxRoom(serviceId, descriptionData)
                        service.await(m800Context)
                    } else {
                        val service = service.queryOrCreateRoom(serviceId, descriptionData)
                        service.await(m800Context)
                    }
                val conversation = generateRoom(serviceName, conversationData)
                callback(conversation, null)
            } catch (exception: Exception) {
                callback(null, exception)
            }
        }
    }

    override fun queryOrCreateEngagementRoom(
        visitorEid: String,
        staffEid: String,
        visitorEmailName: String,
        visitorEmailAddress: String,
        channelID: String,
        callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        // A missing service is reported to callback at once; otherwise the call is enqueued, and
        // QueryOrCreateEngagementRoomCallback, given the caller's callback, this manager, the
        // service name and the context, delivers the outcome.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service"))
                return@launch
            }

            val serviceName = m800Context.provision.serviceName
            // The visitor's email name and address travel together as one EngagementEmailData
            // inside the request.
            val data = InquiryData.QueryOrCreateEngagementRoomData(
                visitorEid,
                InquiryData.EngagementEmailData(visitorEmailName, visitorEmailAddress),
                staffEid,
                channelID
            )
            val serviceCall = service.queryOrCreateEngagementRoom(m800Context.provision.serviceId, data)

            serviceCall.enqueue(QueryOrCreateEngagementRoomCallback(callback, this@LiveConnectRoomManagerImpl, serviceName, m800Context))
        }

    }

    override fun createWhatsAppEngagementRoom(
        staffEid: String,
        channelId: String,
        visitorPhoneNumber: String,
        visitorEid: String,
        callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        // Same shape as the engagement-room call: a null service reports INCORRECT_CONFIG,
        // otherwise CreateWhatsAppEngagementRoomCallback receives the response together with this
        // manager and the caller's callback.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service"))
                return@launch
            }

            val data = CreateWhatsAppEngagementRoomRequest(
                staffEid,
                channelId,
                visitorPhoneNumber,
                visitorEid
            )
            val serviceCall = service.createWhatsappEngagementRoom(m800Context.provision.serviceId, data)
            serviceCall.enqueue(CreateWhatsAppEngagementRoomCallback(this@LiveConnectRoomManagerImpl, callback, m800Context))
        }

    }

    override fun queryOrCreateThreadRoom(
        originalRoomId: String,
        originalMessageId: String,
        callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun createGroupRoom(
        subject: String,
        participants: List<String>,
        isPublic: Boolean,
        description: String,
        icon: String,
        callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit
    ) {
        // Delegated to roomManager; CreateGroupRoomCallback is handed this manager along with the
        // caller's callback.
        roomManager.createGroupRoom(subject, participants, isPublic, description, icon, CreateGroupRoomCallback(callback, this))
    }

    override fun getRoomBySubject(
        subject: String,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // GetRoomBySubjectBlock is itself the coroutine body, holding the callback, this manager
        // and the subject.
        CoroutineScope(Dispatchers.IO).launch(block = GetRoomBySubjectBlock(callback, this@LiveConnectRoomManagerImpl, subject))
    }

    override fun getRoomById(roomId: String, callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit) {
        // Lookup is delegated wholly to the conversation manager, which invokes callback itself.
        conversationManager.getConversationById(roomId, callback)
    }

    /**
     * Parses a JSON string into a RoomResult with the MSON converter and wraps it under the
     * current service name; throws M800ApiErrorException with INVALID_DATA when no converter is
     * registered or conversion returns null, and org.json's JSONObject constructor throws
     * JSONException for text that is not a JSON object.
     */
    override fun getRoomByData(data: String): LiveConnectRoom {
        val converter =
            MSON.getConverter(RoomData.RoomResult::class.java)
                ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not get converter")

        val roomResult =
            converter.fromJsonValue(JSONObject(data))
                ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No known data format")
        return LiveConnectRoomImpl(m800Context.provision.serviceName, getRoom(m800Context.provision.serviceName, roomResult))
    }

    override fun registerRoomsListener(listener: LiveConnectRoomsListener) {
        // The duplicate check compares the weakly held listener, so registering the same listener
        // twice keeps a single wrapper; a wrapper whose listener was collected never matches.
        if (roomsListeners.firstOrNull { it.weakListener.get() == listener } != null) return

        // roomManager holds the wrapper, not the caller's listener, and the wrapper carries the
        // service name.
        val wrapListener = WrapM800RoomsListener(m800Context.provision.serviceName, listener)
        roomsListeners += wrapListener
        roomManager.registerListener(wrapListener)
    }

    override fun unRegisterRoomsListener(listener: LiveConnectRoomsListener) {
        // Stays null unless a collected listener turns up, so the usual path allocates no extra
        // list.
        var expiredWrappedListeners: MutableList<WrapM800RoomsListener>? = null

        // roomsListeners is copy-on-write, so this loop walks a snapshot and the removal inside it
        // does not disturb the iteration.
        for (wrapListener in roomsListeners) {
            val existedListener = wrapListener.weakListener.get()
            when {
                existedListener == listener -> {
                    roomsListeners -= wrapListener
                    roomManager.unRegisterListener(wrapListener)
                }
                // Wrappers whose listener has been garbage collected are gathered here and, after
                // the loop, removed both from this list and from roomManager.
                existedListener == null -> {
                    expiredWrappedListeners = expiredWrappedListeners.plusNullable(wrapListener)
                }
            }
        }

        if (expiredWrappedListeners != null) {
            for (expiredWrapListener in expiredWrappedListeners) {
                roomsListeners -= expiredWrapListener
                roomManager.unRegisterListener(expiredWrapListener)
            }
        }
    }

    override fun registerChatNotificationListener(listener: M800ChatNotificationListener) {
        roomManager.registerChatNotificationListener(listener)
    }

    override fun unRegisterChatNotificationListener(listener: M800ChatNotificationListener) {
        roomManager.unRegisterChatNotificationListener(listener)
    }

    override fun registerCallHistoryListener(listener: M800CallHistoryListener) {
        roomManager.registerCallHistoryListener(listener)
    }

    override fun unRegisterCallHistoryListener(listener: M800CallHistoryListener) {
        roomManager.unRegisterCallHistoryListener(listener)
    }

    override fun getJoinedSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Joined spaces are looked up for a given user, so a logged-in user with an eId is
        // required.
        val user = authenticationManager.currentUser
        val eID = user?.eId
        if (eID != null) {
            roomManager.getJoinedRoomListByCustomKey(
                eID,
                customKey,
                limit,
                offset,
                JoinedSpaceByCustomKeyCallback(callback, this)
            )
        } else {
            // Reported at once, before any request is made.
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }
    }

    override fun getPublicSpaceByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        // Public spaces need no login, so the current user is not checked here.
        roomManager.getPublicRoomListByCustomKey(
            customKey,
            limit,
            offset,
            PublicSpaceByCustomKeyCallback(callback, this)
        )
    }

    override fun getConferenceOriginRoomIdByRoomId(
        conferenceRoomId: String,
        callback: (String?, Throwable?) -> Unit
    ) {
        roomManager.getConferenceOriginRoomIdByRoomId(conferenceRoomId, ConferenceOriginRoomIdCallback(callback))
    }

    /**
     * Passes a new last message to each rooms listener whose referent is still alive, in
     * registration order and on the caller's thread; wrappers whose listener was collected are
     * gathered during the loop and removed from roomsListeners afterwards.
     */
    fun updateRoomLastMessage(message: M800Message, isPlaceholder: Boolean) {
        var expiredWrappedListeners: MutableList<WrapM800RoomsListener>? = null
        for (wrappedListener in roomsListeners) {
            val listener = wrappedListener.weakListener.get()
            when {
                listener != null -> {
                    listener.onRoomLastMessageUpdated(message, isPlaceholder)
                }
                else -> {
                    expiredWrappedListeners = expiredWrappedListeners.plusNullable(wrappedListener)
                }
            }
        }

        if (expiredWrappedListeners != null) {
            for (expiredWrappedListener in expiredWrappedListeners) {
                roomsListeners -= expiredWrappedListener
            }
        }
    }

    /**
     * Wraps an M800Room coming from roomManager under the current service name.
     */
    internal fun createRoom(room: M800Room): LiveConnectRoomImpl {
        return LiveConnectRoomImpl(m800Context.provision.serviceName, room)
    }


    /**
     * Null means no API service is available; every caller turns that into an
     * M800ApiErrorException or an error callback rather than failing here.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun generateRoomList(
        serviceName: String,
        conversations: List<LiveConnectRoomData.ConversationData>
    ): List<LiveConnectRoom> {
        // Conversations are converted one by one in order; if generateRoom throws for one entry,
        // the whole call throws.
        return conversations.map { generateRoom(serviceName, it) }
    }

    /**
     * Callback form: needs a logged-in eId and an API service, and reports either missing at once;
     * otherwise the request is enqueued and ArchivedInquiryListCallback delivers the rooms.
     */
    override fun getArchivedInquiryList(
        offset: Int,
        limit: Int,
        histories: Boolean,
        inquiryId: String?,
        filter: LiveconnectInquiryFilter?,
        sortBy: LiveConnectInquirySortBy?,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The eId is passed to getArchivedInquiries, so without a logged-in user the request
            // cannot be built.
            val eID =
                authenticationManager.currentUser?.eId ?: run {
                    callback(
                        null,
                        M800ApiErrorException(M800Error.NO_LOGIN_USER)
                    )
                    return@launch
                }
            val service =
                getLiveConnectService() ?: run {
                    callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service"))
                    return@launch
                }

            // DEFAULT and a null sortBy both yield null, so only a non-default choice sends its
            // value: DEFAULT gives null, any other entry gives its value.
            val sortByValue = if (sortBy == LiveConnectInquirySortBy.DEFAULT) {
                null
            } else {
                sortBy?.value
            }
            // With a null filter every filter field is null; offset, limit, histories and
            // inquiryId are sent as given.
            val requestParams = InquiryData.GetInquiryDataRequest(
                offset = offset, limit = limit, histories = histories, inquiryId = inquiryId,
                staffHandledPartyName = filter?.nameRequest,
                caseId = filter?.caseIdRequest,
                originType = filter?.origin?.value,
                channels = filter?.channelRequest,
                duration = filter?.durationRequest,
                createdStartAt = filter?.createdStartAtRequest,
                createdEndAt = filter?.createdEndAtRequest,
                destinations = filter?.destinationTypesRequest,
                destinationId = filter?.destinationsRequest,
                handleParties = filter?.handlePartiesRequest,
                labelIds = filter?.labelsRequest,
                labelOp = filter?.labelOp?.value,
                agentIdleTime = filter?.idleTimeRequest,
                enquiryInCall = filter?.inCall,
                closedBy = filter?.closedByRequest,
                closedStartAt = filter?.closedStartAtRequest,
                closedEndAt = filter?.closedEndAtRequest,
                sort = sortByValue
            )
            val archivedInquiryServiceCall = service.getArchivedInquiries(m800Context.provision.serviceId, eID, requestParams)
            archivedInquiryServiceCall.enqueue(ArchivedInquiryListCallback(callback, this@LiveConnectRoomManagerImpl, m800Context))
        }
    }

    /**
     * Suspend form: on IO it queries closed inquiries through GraphQL with
     * ARCHIVED_INQUIRIES_QUERY, sending status, offset and limit. An empty list comes back both
     * when there are no results and on any failure, which is only logged, so callers cannot tell
     * those apart.
     */
    override suspend fun getArchivedInquiryList(
        offset: Int,
        limit: Int,
        histories: Boolean,
        inquiryId: String?,
        filter: LiveconnectInquiryFilter?,
        sortBy: LiveConnectInquirySortBy?
    ): List<LiveConnectRoom> {
        return withContext(Dispatchers.IO) {
            try {
                // Acts as a login check: throws NO_LOGIN_USER when there is no current user or
                // eId, which the catch below turns into an empty list.
                authenticationManager.currentUser?.eId ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)
                val service = getLiveConnectService() ?: throw M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service")
                val sortByValue = if (sortBy == LiveConnectInquirySortBy.DEFAULT) {
                    null
                } else {
                    sortBy?.value
                }
                // Status is the lowercase form of CLOSED's value.
                val requestParams = InquiryData.GetInquiryDataRequest(
                    status = LiveConnectInquiryStatus.CLOSED.value.lowercase(),
                    offset = offset,
                    limit = limit
                )
                val requestData = GraphqlData.GetInquiryDataRequest(
                    null,
                    ARCHIVED_INQUIRIES_QUERY,
                    requestParams
                )
                val data =
                    service.getGraphqlData(requestData).await(m800Context)
                // The awaited GraphQL result goes straight to generateRoomList, so it must be a
                // list of ConversationData.
                generateRoomList(m800Context.provision.serviceName, data)
            } catch (e: Exception) {
                logger.errorException(TAG, "getArchivedInquiryList error", e)
                emptyList()
            }
        }
    }

    override fun getRoomTypeByRoomId(roomId: String): M800RoomType? {
        return roomManager.getRoomTypeByRoomId(roomId)
    }

    override fun registerScheduleConfListener(listener: M800ScheduleConferenceListener) {
        roomManager.registerScheduleConferenceListener(listener)
    }

    override fun unRegisterScheduleConfListener(listener: M800ScheduleConferenceListener) {
        roomManager.unRegisterScheduleConferenceListener(listener)
    }

    override fun registerConferenceNotificationListener(listener: LiveConnectConferenceNotificationListener) {
        // This matches on weakListener, as unregistering does, so a duplicate check and a later
        // removal agree.
        val existedWrappedNotificationListener = conferenceNotificationListeners.firstOrNull { it.weakListener.get() == listener }
        if (existedWrappedNotificationListener != null) return

        // The wrapper is kept locally and registered with roomManager, so unregistering can find
        // it by its referent.
        val wrappedNotificationListener = WrapM800ConferenceNotificationListener(listener)
        conferenceNotificationListeners += wrappedNotificationListener
        roomManager.registerConferenceNotificationListener(wrappedNotificationListener)
    }

    /**
     * Removes the wrapper for listener from both this list and roomManager, and also clears any
     * wrappers whose listener has been collected.
     */
    override fun unRegisterConferenceNotificationListener(listener: LiveConnectConferenceNotificationListener) {
        var expiredWrappedListeners: MutableList<WrapM800ConferenceNotificationListener>? = null
        // Iterates over a copy because conferenceNotificationListeners is a plain mutable list,
        // and removing from it while iterating it directly would throw
        // ConcurrentModificationException.
        for (wrappedNotificationListener in conferenceNotificationListeners.toList()) {
            val notificationListener = wrappedNotificationListener.weakListener.get()
            when {
                notificationListener == listener -> {
                    conferenceNotificationListeners.remove(wrappedNotificationListener)
                    roomManager.unRegisterConferenceNotificationListener(wrappedNotificationListener)
                }
                notificationListener == null -> {
                    expiredWrappedListeners = expiredWrappedListeners.plusNullable(wrappedNotificationListener)
                }
            }
        }

        if (expiredWrappedListeners != null) {
            for (expiredWrappedListener in expiredWrappedListeners) {
                conferenceNotificationListeners.remove(expiredWrappedListener)
                roomManager.unRegisterConferenceNotificationListener(expiredWrappedListener)
            }
        }
    }

    /**
     * Each call adds a new wrapper without a duplicate check, so subscribing the same listener
     * twice registers two wrappers with roomManager.
     */
    override fun subscribeConferenceEvent(roomId: String, listener: LiveConnectConferenceEventListener) {
        synchronized(this.conferenceEventListeners) {
            val wrapped = WrapM800ConferenceEventListener(listener)

            this.conferenceEventListeners.add(wrapped)
            roomManager.subscribeConferenceEvent(roomId, wrapped)
        }
    }

    /**
     * Removes every wrapper whose referent equals listener and unsubscribes each from roomManager
     * under the given roomId; iterator.remove keeps removal during the loop valid, and the lock is
     * the one subscribeConferenceEvent takes.
     */
    override fun unsubscribeConferenceEvent(roomId: String, listener: LiveConnectConferenceEventListener) {
        synchronized(this.conferenceEventListeners) {
            val iterator = this.conferenceEventListeners.iterator()

            while (iterator.hasNext()) {
                val wrapped = iterator.next()
                if (wrapped.weakListener.get() == listener) {
                    iterator.remove()
                    roomManager.unsubscribeConferenceEvent(roomId, wrapped)
                }
            }
        }
    }

    override fun generateChatSummary(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        // A missing service is reported at once; otherwise GenerateChatSummaryCallback turns the
        // enqueued response into the Boolean result.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No active service"))
                return@launch
            }
            val serviceCall = service.generateChatSummary(inquiryId)
            serviceCall.enqueue(GenerateChatSummaryCallback(callback, m800Context))
        }
    }

    override fun generateCallSummary(
        inquiryId: String,
        roomId: String,
        seq: Long?,
        createAt: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val service =
                    getLiveConnectService()
                        ?: throw M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "No active service"
                        )
                // seq is narrowed with Long.toInt, which keeps the low 32 bits: 3_000_000_000
                // becomes -1_294_967_296, while null stays null.
                val data = SummaryData.GenerateCallSummaryRequest(
                    roomID = roomId,
                    inquiryId = inquiryId,
                    seq = seq?.toInt(),
                    createdAt = createAt
                )
                // callback gets true as soon as await returns; any exception, including a missing
                // service, goes to callback as (null, e).
                val responseData = service.generateCallSummary(data).await(m800Context)
                callback(true, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    override fun getAiSuggestionLabelList(
        inquiryId: String,
        callback: (LabelData.AiSuggestLabelResult?, Throwable?) -> Unit
    ) {
        // A missing service is reported with INVALID_DATA; otherwise AiSuggestionLabelListCallback
        // delivers the AiSuggestLabelResult.
        CoroutineScope(Dispatchers.IO).launch {
            val service =
                getLiveConnectService() ?: run {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                    return@launch
                }
            val serviceCall = service.getInquirySuggestLabels(inquiryId)
            serviceCall.enqueue(AiSuggestionLabelListCallback(callback, m800Context))
        }
    }

    /**
     * Cast conversation to room data object [LiveConnectRoom]
     * @return [LiveConnectRoom] from conversation
     */
    override fun generateRoom(
        serviceName: String,
        roomData: LiveConnectRoomData.ConversationData
    ): LiveConnectRoom {
        // The message text is trimmed in place first, so long text is cut before the JSON round
        // trip below.
        val simplifyTextRoomData = genSimplifyTextRoomData(roomData)
        // The !! throws NullPointerException if MSON has no converter registered for
        // ConversationData.
        val converter = (MSON.getConverter(LiveConnectRoomData.ConversationData::class.java)!!)
        // ConversationData is written into this JSONObject and parsed again by getRoomByData as a
        // RoomResult, so the room holds whatever the RoomResult converter reads back from that
        // JSON.
        JSONObject().let {
            converter.toJsonValue(it, simplifyTextRoomData, null)
            val room = getRoomByData(it.toString())
            // Only INQUIRY and OMNI_INQUIRY rooms get an inquiry, and only when roomData.inquiry
            // is non-null; the cast throws ClassCastException unless the room from getRoomByData
            // is a LiveConnectInternalRoom.
            if (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY) {
                roomData.inquiry?.let { inquiryData ->
                    val liveConnectInquiry = LiveConnectInquiryImpl(
                        inquiry = inquiryData,
                        staff = roomData.lastPickedUpStaff,
                        serviceName = serviceName
                    )

                    (room as LiveConnectInternalRoom).setInquiry(liveConnectInquiry)
                }
            }
            return room
        }
    }

    /**
     * Cuts the last message's text, and each translation value, to its first 200 characters; only
     * HistoryIMResult messages are touched. It mutates the message in place and returns the same
     * roomData: a 350-character text becomes 200, a 120-character one is unchanged, and a null
     * text or map stays null.
     */
    private fun genSimplifyTextRoomData(
        roomData: LiveConnectRoomData.ConversationData
    ): LiveConnectRoomData.ConversationData {
        val message = roomData.lastUpdatedMessage
        if (message is HistoryData.HistoryIMResult) {
            message.content?.msg?.let {
                val simplifyText = it.text?.take(200)
                it.text = simplifyText
                it.translation?.let { translation ->
                    val simplifyTranslationMap =
                        translation.translationMap?.mapValues { entry ->
                            entry.value.take(200)
                        }
                    translation.translationMap = simplifyTranslationMap
                }
            }
        }
        return roomData
    }

    override fun generateInquiryDummyRoom(serviceName: String, roomId: String, roomType: M800RoomType): LiveConnectRoom {
        // Casts roomManager to M800InternalRoomManager, which throws ClassCastException if it is
        // not one, and wraps the room from createDummyRoom under the given service name.
        return LiveConnectRoomImpl(serviceName, (roomManager as M800InternalRoomManager).createDummyRoom(serviceName, roomId, roomType))
    }

    /**
     * Maps a parsed RoomResult onto M800RoomImpl by grouping its fields into info, properties,
     * history, display, conference, inquiry and SMS inbox parts, several of them read from the
     * room's custom data through RoomUtils extensions.
     */
    private fun getRoom(serviceName: String, room: RoomData.RoomResult): M800Room {
        val roomInfo = RoomInfo(
            room.createdTime,
            room.creator,
            room.customKey,
            room.mentioned,
            room.unreadCount,
            room.public,
            room.type,
            room.lastUpdated,
            room.translationEnable
        )
        // Every participant becomes an ANONYMOUS CinnoxUser; a participant without eid or
        // joinedTime throws NullPointerException through !!, and a null participant list gives an
        // empty one.
        val participants = (room.participants?.map { participantData ->
            M800ParticipantImpl(
                CinnoxUser(participantData.eid!!, CinnoxUserType.ANONYMOUS),
                participantData.joinedTime!!,
                participantData.roomRole,
                participantData.joinStatus,
                participantData.microphoneMute,
                participantData.cameraOpen,
                participantData.phoneNumber,
                participantData.inviter,
                participantData.source
            )
        } ?: emptyList())
        // Unpinned rooms get 0; pinned rooms get the parsed ISO 8601 time, or 0 when parsing
        // returns null.
        val pinnedAt = if (room.pinned) {
            LiveConnectDateUtil.fromIso8601(room.pinnedAt)?.time ?: 0
        } else {
            0
        }
        val properties = RoomProperties(
            room.subject,
            room.owner,
            room.description,
            room.participated,
            room.notificationPreference.toString(),
            pinnedAt,
            room.pinned,
            room.getReadOnlyFromCustomData(),
            room.active,
            room.getPhoneNumberFromCustomData(),
            room.hidden
        )

        // The history kind follows the runtime type of lastUpdatedMessage: IM results go through
        // RoomUtils' toImOrSmsHistory, and any other type or null leaves history null.
        val history = when (room.lastUpdatedMessage) {
            is HistoryData.HistoryCallResult -> {
                M800CallHistoryImpl(
                    room.lastUpdatedMessage as HistoryData.HistoryCallResult
                )
            }

            is HistoryData.HistoryIMResult -> {
                with(RoomUtils) {
                    (room.lastUpdatedMessage as HistoryData.HistoryIMResult).toImOrSmsHistory()
                }
            }

            is HistoryData.HistorySystemResult -> {
                M800SystemHistoryImpl(
                    room.lastUpdatedMessage as HistoryData.HistorySystemResult
                )
            }

            is HistoryData.HistorySmsResult -> {
                M800SmsHistoryImpl(
                    room.lastUpdatedMessage as HistoryData.HistorySmsResult
                )
            }

            else -> null
        }
        val historyProperties = HistoryProperties(
            history,
            lastCallMessage = room.getLastCallMessageFromCustomData(),
            lastConfMessage = room.getLastConfMessageFromCustomData(),
            cursor = room.imCursors
        )

        // operationSet and the icon and background URIs stay null when the room has no value for
        // them.
        val operationSet = room.operationSet?.let {
            M800OperationSetImpl(it)
        }
        val displayProperties = DisplayProperties(
            icon = room.icon?.let { Uri.parse(it) },
            backgroundImage = room.backgroundImage?.let { Uri.parse(it) }
        )
        val confProperties =
            ConfProperties(
                room.getConferenceIdFromCustomData(),
                room.getDialStringFromCustomData(),
                room.getOriginalRoomIdFromCustomData(),
                room.getOriginRoomSubjectFromCustomData(),
                room.getInquiryIdFromCustomData()
            )

        // room.id!! throws NullPointerException when the parsed room has no id.
        val internalRoom =
            M800RoomImpl(
                serviceName = serviceName,
                id = room.id!!,
                roomInfo = roomInfo,
                participants = participants,
                roomProperties = properties,
                historyProperties = historyProperties,
                operationSet = operationSet,
                displayProperties = displayProperties,
                inquiryProperties = room.getInquiryDataFromCustomData(),
                confProperties = confProperties,
                smsInboxProperties = room.getSmsInboxInfoFromCustomData()
            )
        internalRoom.updateCachedCursor()
        return internalRoom
    }
}

/**
 * Adds the element to the list, starting a new list when there is none yet.
 */
private fun <T> MutableList<T>?.plusNullable(element: T): MutableList<T> =
    (this ?: mutableListOf()).apply { add(element) }
