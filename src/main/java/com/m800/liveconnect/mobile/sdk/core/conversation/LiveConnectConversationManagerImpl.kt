/*
 * Implements the LiveConnect conversation manager on top of a Retrofit service from the core and
 * the M800 SDK's conversation manager. Callback-style list and lookup methods run their checks in
 * a fixed order: login user eId, then the API service, then the room manager of the core
 * registered under the provisioned serviceId. They then enqueue the request and leave the response
 * to a matching callback builder. The suspend variants throw on the same checks and run
 * apiResponseChecker on both successful responses and HttpException before rethrowing. Conference
 * operations each launch a task function on Dispatchers.Default and return at once.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import android.net.Uri
import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.RoomFacade
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.apiResponseChecker
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomImpl
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.room.history.M800HistoryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no mutable state of its own; every request reads provision values from liveConnectContext
 * at call time, so a changed provision affects the next call.
 */
internal class LiveConnectConversationManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    internal val m800Sdk: M800Base,
) : LiveConnectConversationManager {

    /**
     * The cast requires liveConnectCore to be a LiveConnectInternalCore; any other implementation
     * fails with ClassCastException when this manager is constructed.
     */
    internal val liveConnectContext: LiveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Read once at construction, so later calls use this manager instance, while currentUser is
     * read on every call.
     */
    private val authenticationManager: LiveConnectAuthenticationManager = liveConnectCore.authenticationManager

    /**
     * Builds a room bound to the provisioned serviceId rather than the bossServiceId that the API
     * requests use.
     */
    internal fun createRoom(roomFacade: RoomFacade): LiveConnectRoomImpl {
        return LiveConnectRoomImpl(liveConnectContext.provision.serviceId, roomFacade)
    }

    /**
     * Keeps the order of the server data and yields one room per conversation. An empty input
     * gives an empty list. The room manager must be a LiveConnectInternalRoomManager or the cast
     * throws.
     */
    internal fun generateRoomList(roomManager: LiveConnectRoomManager, serviceId: String,
							  conversations: List<LiveConnectRoomData.ConversationData>): List<LiveConnectRoom> =
            conversations.map { (roomManager as LiveConnectInternalRoomManager).generateRoom(serviceId, it) }

    /**
     * Callers treat the result as nullable and report MSG_NO_ACTIVE_SERVICE, or throw it, when no
     * service is available.
     */
    internal fun getLiveConnectService() =
            (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

    /**
     * Every failure is reported through the callback on the caller's thread before any request is
     * made. Note that limit comes before offset here, the reverse of getConversations. A
     * successful request is handed to getConversationByCustomKeyCallback together with the room
     * manager and serviceId, which it needs to build rooms.
     */
    override fun getConversationByCustomKey(
        customKey: String,
        limit: Int,
        offset: Int,
        callback: (
            roomList: List<LiveConnectRoom>?, throwable: Throwable?
        ) -> Unit
    ) {
        // A missing user and a user without an eId are both reported as NO_LOGIN_USER.
        val eId = authenticationManager.currentUser?.eId
        if (eId != null) {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService != null) {
                val serviceId = liveConnectContext.provision.serviceId
                // The request is addressed by bossServiceId, while room lookup and room building
                // use serviceId.
                val bossServiceId = liveConnectContext.provision.bossServiceId
                (LiveConnectCore.getInstance(serviceId)?.roomManager)?.let {
                    // If the core for serviceId or its room manager is missing, the elvis branch
                    // reports INVALID_DATA instead of sending the request.
                    liveConnectService.getConversationByCustomKey(bossServiceId, eId, customKey, limit, offset).enqueue(
                        getConversationByCustomKeyCallback(callback, it, serviceId, liveConnectContext)
                    )
                } ?: callback.invoke(null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized")
                )
            } else callback.invoke(
                null, LiveConnectApiErrorException(
                    LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
                )
            )
        } else callback.invoke(
            null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        )
    }

    /**
     * Uses the same check order and error codes as getConversationByCustomKey, but takes offset
     * before limit.
     */
    override fun getConversations(
        offset: Int, limit: Int,
        callback: (
            roomList: List<LiveConnectRoom>?,
            throwable: Throwable?
        ) -> Unit
    ) {
        val eId = authenticationManager.currentUser?.eId
        if (eId != null) {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService != null) {
                val serviceId = liveConnectContext.provision.serviceId
                (LiveConnectCore.getInstance(serviceId)?.roomManager)?.let {
                    // The three boolean flags are passed as fixed literals in the same order as in
                    // getConversationsParallel and getConversationById.
                    liveConnectService.getConversations(
                        liveConnectContext.provision.bossServiceId,
                        eId,
                        offset,
                        limit,
                        true,
                        false,
                        false
                    )
                        .enqueue(getConversationsCallback(callback, it, serviceId, liveConnectContext))
                } ?: callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized")
                )
            } else callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
                )
            )
        } else callback.invoke(
            null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        )
    }

    /**
     * This suspend counterpart of getConversations throws LiveConnectApiErrorException where the
     * callback version would report one. It also forwards an optional type filter that the
     * callback version never sends.
     */
    override suspend fun getConversationsParallel(offset: Int, limit: Int, type: String?): List<LiveConnectRoom> {
        val eId = authenticationManager.currentUser?.eId
                ?: throw LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        val liveConnectService = getLiveConnectService()
                                 ?: throw LiveConnectApiErrorException(
                                         LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
                                 )
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager
                          ?: throw LiveConnectApiErrorException(
                                  LiveConnectError.INVALID_DATA, "SDK is not initialized"
                          )
        try {
            val response = liveConnectService.getConversationsParallel(
                bossServiceId,
                eId,
                offset,
                limit,
                true,
                false,
                false,
                type
            )
            // The checker sees the successful response before its result is read. A null result
            // becomes an empty list rather than an error.
            apiResponseChecker(liveConnectContext, response)
            return response.result?.let { generateRoomList(roomManager, serviceId, it) } ?: emptyList()
        } catch(e: HttpException) {
            // The checker runs on the HTTP error, and the exception is then rethrown so the caller
            // still receives it. Other exception types propagate without passing through the
            // checker.
            apiResponseChecker(liveConnectContext, e)
            throw e
        }
    }

    /**
     * There is no login check here. A missing service or room manager is thrown from this call
     * itself instead of being passed to the callback, so callers must catch around the call as
     * well as handle the callback.
     */
    override fun getConversationById(
        roomId: String, callback: (
            room: LiveConnectRoom?,
            throwable: Throwable?
        ) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
            )

        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId

        (LiveConnectCore.getInstance(serviceId)?.roomManager)?.let {
            // The room id is passed along to getConversationByIdCallback, along with the room
            // manager and serviceId for building the room.
            liveConnectService.getConversationById(bossServiceId, roomId,
                true,
                false,
                false
            ).enqueue(
                getConversationByIdCallback(it, roomId, serviceId, callback, liveConnectContext)
            )
        } ?: throw LiveConnectApiErrorException(
            LiveConnectError.INVALID_DATA,
            "SDK is not initialized"
        )
    }

    /**
     * Result rooms come back chunk by chunk in the order of the de-duplicated ids' chunks. The
     * callback runs on a Dispatchers.Default thread, never on the caller's thread.
     */
    override fun getConversationByIds(
        roomIdList: List<String>,
        callback: (
            roomList: List<LiveConnectRoom>?,
            throwable: Throwable?
        ) -> Unit
    ) {
        // Filled only by the request coroutine and read only after requestsJob.join(), so the two
        // coroutines never touch it at the same time.
        val roomList: MutableList<LiveConnectRoom> = mutableListOf()
        // Room ids are requested in chunks to keep each request payload small
        val roomIdListChunkedRequests = roomIdList.distinct().chunked(30)
        var throwable: Throwable? = null
        // Chunks are requested strictly one after another: each suspendCoroutine waits for
        // getRoomByIds to call back before the next chunk starts. The first error, whether
        // delivered through the callback or thrown by getRoomByIds itself, aborts the remaining
        // chunks.
        val requestsJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                roomIdListChunkedRequests.forEach { chunk ->
                    val rooms = suspendCoroutine<List<LiveConnectRoom>?> { continuation ->
                        getRoomByIds(chunk) { result, error ->
                            if (error != null) continuation.resumeWithException(error)
                            else continuation.resume(result)
                        }
                    }
                    // A chunk whose callback gives a null list adds nothing and does not count as
                    // an error.
                    rooms?.let { roomList.addAll(it) }
                }
            } catch (e: Throwable) {
                // Rooms gathered before the failure stay in roomList but are not delivered; the
                // callback then receives only the error.
                throwable = e
            }
        }
        // Joining the request job guarantees that both roomList and throwable are fully written
        // before they are read here.
        CoroutineScope(Dispatchers.Default).launch {
            // Report only after every chunk request has finished
            requestsJob.join()
            // The captured var is copied to a local val so it can be null-checked and passed on as
            // a non-null Throwable.
            val error = throwable
            if (error != null) callback.invoke(null, error) else callback.invoke(roomList, null)
        }
    }

    /**
     * Inside run the service is the receiver, so getConversationByVisitor resolves to the
     * service's request method and not to this one. A missing service is reported through the
     * callback, but a missing room manager is thrown.
     */
    override fun getConversationByVisitor(eId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        getLiveConnectService()?.run {
            val serviceId = liveConnectContext.provision.serviceId
            val bossServiceId = liveConnectContext.provision.bossServiceId

            (LiveConnectCore.getInstance(serviceId)?.roomManager)?.let {
                getConversationByVisitor(bossServiceId, eId).enqueue(
                    getConversationByVisitorCallback(callback, it, serviceId, liveConnectContext)
                )
            } ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized")
        } ?: callback(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
            )
        )
    }

    /**
     * Pure delegation to the M800 SDK. The enums are mapped through their value, so a null type or
     * sortType hands fromValue a null value. The M800 result is adapted by
     * getEntityHistoryCallback.
     */
    override fun getEntityHistory(
        eId: String,
        limit: Int?,
        type: LiveConnectHistoryType?,
        start: Date?,
        end: Date,
        sortType: LiveConnectSortType?,
        callback: (
            entityHistoryList: List<LiveConnectHistory>?,
            throwable: Throwable?
        ) -> Unit
    ) {
        m800Sdk.conversationManager.getEntityHistory(
            eId, limit,
            M800HistoryType.fromValue(type?.value),
            start,
            end,
            M800SortType.fromValue(sortType?.value),
            getEntityHistoryCallback(callback)
        )
    }

    /**
     * Sends all given ids in one request as a comma-joined string, for example ["a","b","c"]
     * becomes "a,b,c". getConversationByIds keeps each call to at most 30 ids.
     */
    internal fun getRoomByIds(
        roomIdList: List<String>,
        callback: (
            roomList: List<LiveConnectRoom>?,
            throwable: Throwable?
        ) -> Unit
    ) {
        // This throws rather than calling back. Inside getConversationByIds the throw escapes
        // suspendCoroutine and is caught there as the request error.
        val liveConnectService = getLiveConnectService()
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG, MSG_NO_ACTIVE_SERVICE
            )

        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId

        (LiveConnectCore.getInstance(serviceId)?.roomManager)?.let {
            // Only an HttpException raised while building or enqueuing the call is checked here.
            // Failures of the request itself arrive asynchronously in getRoomByIdsCallback.
            try {
                liveConnectService.getConversationByIds(bossServiceId,
                    roomIdList.joinToString(separator = ","))
                    .enqueue(getRoomByIdsCallback(callback, it, bossServiceId, liveConnectContext))
            } catch(e: HttpException) {
                apiResponseChecker(liveConnectContext, e)
                throw e
            }
        } ?: callback.invoke(
            null,
            LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized")
        )
    }

    /**
     * Failures report false rather than null as the result. The user's eId is only checked for
     * presence; it is not part of the request.
     */
    override fun markConversationRead(
        roomId: String, seq: Long, ts: Date,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        val user = authenticationManager.currentUser
        if (user?.eId != null) {
            getLiveConnectService()?.run {
                markConversationRead(
                    liveConnectContext.provision.bossServiceId,
                    LiveConnectRoomData.MarkReadRequest(roomId, seq, TimeUnit.MILLISECONDS.toNanos(ts.time))
                ).enqueue(
                    markConversationReadCallback(callback, liveConnectContext)
                )
            } ?: callback.invoke(
                false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                "Api service is not available")
            )
        } else callback.invoke(
            false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        )
    }

    /**
     * All ids go in one comma-joined request with no chunking. Success returns Unit, and the only
     * results are the checker's side effects or a thrown exception.
     */
    override suspend fun markConversationReceivedParallel(roomIdList: List<String>) {
        val eId = authenticationManager.currentUser?.eId
                   ?: throw LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        val service = getLiveConnectService()
                      ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
        try {
            val response = service.markConversationsReceived(
                liveConnectContext.provision.bossServiceId,
                eId, roomIdList.joinToString(",")
            )
            // The checker must run on the successful response too, because this method has no
            // other place to react to the response.
            apiResponseChecker(liveConnectContext, response)
        } catch (e: HttpException) {
            apiResponseChecker(liveConnectContext, e)
            throw e
        }
    }

    override fun assignConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        // Every conference method follows this pattern. The work runs in a fresh CoroutineScope on
        // Dispatchers.Default whose Job is not kept, so the method returns before the request is
        // made and nothing here can cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            assignConferenceDeputyTask(originalRoomId, eId, callback)
        }
    }

    override fun createConferenceConversation(
        originalRoomId: String,
        subject: String,
        targets: List<LiveConnectInviteRecipient>?,
        callout: Boolean,
        callback: (
            room: LiveConnectRoom?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The task takes targets first, before originalRoomId and subject, unlike this
            // method's own parameter order.
            createConferenceConversationTask(
                targets,
                originalRoomId,
                subject,
                callout,
                callback
            )
        }
    }

    override fun createConferenceConversationWithDryRun(
        originalRoomId: String,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            createConferenceConversationWithDryRunTask(originalRoomId, callback)
        }
    }

    override fun createInstantConference(
        subject: String, callback: (
            room: LiveConnectRoom?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            createInstantConferenceTask(subject, callback)
        }
    }

    override fun createInstantConferenceWithDryRun(
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            createInstantConferenceWithDryRunTask(callback)
        }
    }

    override fun getConferenceDetail(
        originalRoomId: String,
        callback: (
            conference: LiveConnectConferenceDetail?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            getConferenceDetailTask(originalRoomId, callback)
        }
    }

    override fun getConferenceVisitorParticipantProfiles(
        eIdList: List<String>,
        callback: (
            entityProfileList: Map<String, LiveConnectConferenceVisitorParticipant>?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The task takes the callback before the id list, the reverse of this method's order.
            getConferenceVisitorParticipantProfilesTask(callback, eIdList)
        }
    }

    override fun inviteToConference(
        originalRoomId: String,
        callOut: Boolean?,
        targets: List<LiveConnectInviteRecipient>,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The argument order is rearranged for the task: targets first, then originalRoomId
            // and callOut.
            inviteToConferenceTask(targets, originalRoomId, callOut, callback)
        }
    }

    override fun kickFromConference(
        originalRoomId: String,
        kickId: String,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            kickFromConferenceTask(originalRoomId, kickId, callback)
        }
    }

    override fun revokeConferenceDeputy(
        originalRoomId: String,
        eId: String,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            revokeConferenceDeputyTask(originalRoomId, eId, callback)
        }
    }

    override fun sendConferenceSMSInvite(
        originalRoomId: String,
        smsText: String,
        recipientSMS: List<LiveConnectSMSInviteRecipient>,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The SMS recipients go first, ahead of the room id and text.
            sendConferenceSMSInviteTask(recipientSMS, originalRoomId, smsText, callback)
        }
    }

    override fun setCameraTiles(
        originalRoomId: String,
        cameraTitleInfoList: List<LiveConnectCameraTitleInfo>,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The tile list is passed before originalRoomId.
            setCameraTilesTask(cameraTitleInfoList, originalRoomId, callback)
        }
    }

    override fun setConferenceAllParticipantAudioStatus(
        originalRoomId: String,
        mute: Boolean,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            setConferenceAllParticipantAudioStatusTask(originalRoomId, mute, callback)
        }
    }

    override fun setConferenceAudioStatus(
        originalRoomId: String,
        eId: String,
        deviceId: String,
        mute: Boolean,
        callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            setConferenceAudioStatusTask(originalRoomId, eId, deviceId, mute, callback)
        }
    }

    override fun setConferenceWebLinkInfo(
        originalRoomId: String,
        refreshLink: Boolean?,
        smsVerifyRequired: Boolean?,
        enable: Boolean?,
        callback: (
            conferenceWebLinkInfo: LiveConnectConferenceWebLinkInfo?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // The three nullable flags are forwarded unchanged, so null values reach the task as
            // null.
            setConferenceWebLinkInfoTask(originalRoomId, refreshLink, smsVerifyRequired, enable, callback)
        }
    }

    override fun terminateConference(
        originalRoomId: String, callback: (
            isSuccess: Boolean?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            terminateConferenceTask(originalRoomId, callback)
        }
    }

    override fun getConversationsByInquiryId(
        inquiryId: String, offset: Int, limit: Int,
        callback: (
            conversationData: LiveConnectConversationManager.LiveConnectRoomDataStructure?,
            throwable: Throwable?
        ) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // As with the participant profiles task, the callback comes first, followed by the
            // inquiry id and the paging values.
            getConversationsByInquiryIdTask(callback, inquiryId, offset, limit)
        }
    }

    override fun kick(kickId: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {}

    override fun leave(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {}

    override fun invite(participants: List<M800User>, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {}

    override fun update(
        subject: String?, description: String?, icon: Uri?, serviceId: String, callback: (Boolean?, Throwable?) -> Unit,
    ) {
    }

    companion object {
        /**
         * The message paired with INCORRECT_CONFIG when getLiveConnectService returns null in the
         * list and lookup methods.
         */
        private const val MSG_NO_ACTIVE_SERVICE = "No active service"
        private const val PAYLOAD_EID_LIMIT_SIZE = 30
    }
}
