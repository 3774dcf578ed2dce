/*
 * Adapts the SDK's callback-based conversation and conference API to the
 * `LiveConnectConversationManager` interface. Most overrides start a new coroutine on
 * `Dispatchers.Default` or `Dispatchers.IO`, hand the caller's callback to a coroutine helper and
 * return at once, so callbacks arrive on a background thread. The two `...Parallel` methods are
 * suspend functions that call `LiveConnectApiService` directly and throw on failure. Conference
 * calls go through `m800Sdk.conversationManager`. Rooms are built either by wrapping a room in
 * `M800RoomFacade` via `createRoom`, or from raw conversation data through the internal room
 * manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomImpl
import com.m800.sdk.core.conversation.LiveConnectInviteRecipient
import com.m800.sdk.core.conversation.M800InviteRecipientImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.util.deferize
import android.net.Uri
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.conversation.LiveConnectCameraTitleInfo
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant
import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.core.conversation.LiveConnectConversationManager
import com.m800.sdk.core.conversation.LiveConnectSMSInviteRecipient
import com.m800.sdk.core.facade.impl.RoomFacade
import com.m800.sdk.core.network.apiResponseChecker
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Date

/**
 * Expects `m800Sdk` to also be an `M800InternalCore`, because `m800Context` and
 * `getLiveConnectService` cast it; any other `M800Base` makes construction fail with
 * `ClassCastException`.
 */
class LiveConnectConversationManagerImpl(private val m800Sdk: M800Base) :
		LiveConnectConversationManager {
    /**
     * Bridges the SDK callback into a suspend call, and the result is true only when the SDK
     * reported no exception. The exception is kept in a captured local so the callback receives
     * both the flag and the cause together.
     */
    private suspend fun assignConferenceDeputy(originalRoomId: String, eId: String, callback: (Boolean, Throwable?) -> Unit) {
        var throwable: Throwable? = null
        val result = deferize<Boolean> {
            m800Sdk.conversationManager.assignConferenceDeputy(originalRoomId, eId) { success, exception ->
                throwable = exception
                complete(exception == null)
            }
        }.await()

        callback(result, throwable)
    }

    /**
     * A null `targets` passes null recipients, and each recipient keeps only its eId and phone
     * number. An SDK exception or a missing room fails the deferred, and the `await` rethrows it
     * into the catch, so the callback gets either a room or an error.
     */
    private suspend fun createConferenceConversation(targets: MutableList<LiveConnectInviteRecipient>?, originalRoomId: String, subject: String?, callout: Boolean, callback: (LiveConnectRoomImpl?, Throwable?) -> Unit) {
        try {
            val recipients = targets?.map {
                M800InviteRecipientImpl(it.getEId(), it.phoneNumber)
            }
            val result = deferize<LiveConnectRoomImpl> {
                m800Sdk.conversationManager.createConferenceConversation(originalRoomId, subject, recipients, callout) { m800Room, m800ApiException ->
                    m800ApiException?.let {
                        completeExceptionally(it)
                    }
                    m800Room?.let {
                        // Wraps the SDK room in a facade so it carries the current provision's
                        // service id.
                        complete(createRoom(M800RoomFacade(m800Room)))
                    } ?: completeExceptionally(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No result"))
                }
            }.await()
            callback(result, null)
        } catch (ex: Throwable) {
            callback(null, ex)
        }
    }

    /**
     * A null result with no exception becomes false; a failure is not caught here and propagates
     * out of `await` to the caller.
     */
    private suspend fun createConferenceConversationWithDryRun(originalRoomId: String): Boolean {
        return deferize<Boolean> {
            m800Sdk.conversationManager.createConferenceConversationWithDryRun(originalRoomId) { result, exception ->
                exception?.let {
                    completeExceptionally(it)
                }
                complete(result ?: false)
            }
        }.await()
    }

	/**
	 * `PAYLOAD_EID_LIMIT_SIZE` is the chunk size used by `getConversationByIds`.
	 */
	companion object {
		private const val PAYLOAD_EID_LIMIT_SIZE = 30
		private const val MSG_NO_ACTIVE_SERVICE = "No active service"
	}

	private val m800Context: M800Context = (m800Sdk as M800InternalCore).m800Context

	private val authenticationManager: M800AuthenticationManager = m800Sdk.authenticationManager

	/**
	 * Reads the service id from the provision on each call rather than caching it.
	 */
	private fun createRoom(roomFacade: RoomFacade) =
			LiveConnectRoomImpl(m800Context.provision.serviceId, roomFacade)

	/**
	 * Returns null when no service is available; the suspend API methods turn that null into a
	 * thrown `LiveConnectApiErrorException`.
	 */
	private suspend fun getLiveConnectService(): LiveConnectApiService? {
		return (m800Sdk as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
	}

	/**
	 * Keeps the order of `conversations`, producing one room per entry through the internal room
	 * manager's `generateRoom`.
	 */
	private fun generateRoomList(
			roomManager: LiveConnectRoomManager,
			serviceId: String,
			conversations: List<LiveConnectRoomData.ConversationData>
	): List<LiveConnectRoom> {
		return conversations.map {
			(roomManager as LiveConnectInternalRoomManager).generateRoom(serviceId, it)
		}
	}

	private fun getRoomByIds(roomIdList: List<String>, callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			getRoomByIdsCoroutine(callback, roomIdList)
		}
	}

	/**
	 * Each call creates its own unscoped `CoroutineScope`, so the work is not cancelled with any
	 * caller lifecycle.
	 */
	override fun assignConferenceDeputy(originalRoomId: String, eId: String, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			assignConferenceDeputyCoroutine(callback, originalRoomId, eId)
		}
	}

	override fun createConferenceConversation(originalRoomId: String, subject: String, targets: List<LiveConnectInviteRecipient>?, callout: Boolean, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			createConferenceConversationCoroutine(callback, targets, originalRoomId, subject, callout)
		}
	}

	override fun createConferenceConversationWithDryRun(originalRoomId: String, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			createConferenceConversationWithDryRunCoroutine(callback, originalRoomId)
		}
	}

	override fun createInstantConference(subject: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			createInstantConferenceCoroutine(callback, subject)
		}
	}

	override fun createInstantConferenceWithDryRun(callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			createInstantConferenceWithDryRunCoroutine(callback)
		}
	}

	override fun getConferenceCallInfo(conferenceId: String, callback: (Any?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			getConferenceCallInfoCoroutine(callback, conferenceId)
		}
	}

	override fun getConferenceDetail(originalRoomId: String, callback: (LiveConnectConferenceDetail?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			getConferenceDetailCoroutine(callback, originalRoomId)
		}
	}

	override fun getConferenceVisitorParticipantProfiles(eIdList: List<String>, callback: (Map<String, LiveConnectConferenceVisitorParticipant>?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			getConferenceVisitorParticipantProfilesCoroutine(callback, eIdList)
		}
	}

	/**
	 * Lookups and read-state updates use `Dispatchers.IO`, while conference operations use
	 * `Dispatchers.Default`.
	 */
	override fun getConversationByCustomKey(customKey: String, limit: Int, offset: Int, callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			getConversationByCustomKeyCoroutine(callback, customKey, limit, offset)
		}
	}

	override fun getConversationById(roomId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			getConversationByIdCoroutine(callback, roomId)
		}
	}

	/**
	 * For example, 65 distinct ids are split into chunks of 30, 30 and 5, and 35 ids with 5
	 * duplicates become a single chunk of 30.
	 */
	override fun getConversationByIds(roomIdList: List<String>, callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
		val roomList = ArrayList<LiveConnectRoom>()
		// Rooms are requested in chunks to keep each payload within the server limit
		val roomIdChunkList = roomIdList.distinct().chunked(PAYLOAD_EID_LIMIT_SIZE)
		// Written by the fetch coroutine and read only after `join`, which orders the write before
		// the read.
		var error: Throwable? = null
		val getRoomByIdJob = CoroutineScope(Dispatchers.Default).launch {
			error = getConversationByIdsJobCoroutine(roomIdChunkList, roomList)
		}
		// The second coroutine waits for the fetch to finish, so the callback sees the completed
		// `roomList`. If any error was recorded, rooms already gathered are dropped and only the
		// error is reported.
		CoroutineScope(Dispatchers.Default).launch {
			getRoomByIdJob.join()
			val throwable = error
			if (throwable != null) callback(null, throwable) else callback(roomList, null)
		}
	}

	override fun getConversationByVisitor(eId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			getConversationByVisitorCoroutine(callback, eId)
		}
	}

	override fun getConversations(offset: Int, limit: Int, callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			getConversationsCoroutine(callback, offset, limit)
		}
	}

	override fun getConversationsByInquiryId(inquiryId: String, offset: Int, limit: Int, callback: (LiveConnectConversationManager.LiveConnectRoomDataStructure?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch{
			getConversationsByInquiryIdCoroutine(callback, inquiryId, offset, limit)
		}
	}

	/**
	 * Runs three checks in order: a logged-in user, an API service, and a `LiveConnectCore`
	 * instance for this service id. Each failure throws a different `LiveConnectError`, so callers
	 * can tell a missing login from bad configuration.
	 */
	override suspend fun getConversationsParallel(
			offset: Int,
			limit: Int,
			type: String?
	): List<LiveConnectRoom> {
		val eId = authenticationManager.currentUser?.eId
				?: throw LiveConnectApiErrorException(error = LiveConnectError.NO_LOGIN_USER)

		val liveConnectApiService = getLiveConnectService()
				?: throw LiveConnectApiErrorException(
						error = LiveConnectError.INCORRECT_CONFIG,
						errorMessage = MSG_NO_ACTIVE_SERVICE
				)

		// The LiveConnect service id locates the core instance and tags generated rooms, while the
		// boss service id addresses the API request.
		val liveConnectServiceId = m800Context.provision.serviceId

		val bossServiceId = m800Context.provision.bossServiceId

		val roomManager = LiveConnectCore.getInstance(liveConnectServiceId)?.roomManager
				?: throw LiveConnectApiErrorException(
						error = LiveConnectError.INVALID_DATA,
						errorMessage = "M800Core is not initialized"
				)

		try {
			// Sends fixed flags: read conversations are included, visitors are not skipped and
			// `natural` is off; only `type` is chosen by the caller.
			return liveConnectApiService.getConversationsParallel(bossServiceId, eId, offset, limit,
					showRead = true,
					skipVisitor = false,
					natural = false,
					type = type).apply {
				// The response is passed to the checker before `result` is read, and a null
				// `result` yields an empty list.
				m800Context.apiResponseChecker(this)
			}.result?.let { generateRoomList(roomManager, liveConnectServiceId, it) }
					?: emptyList()
		} catch (e: HttpException) {
			// HTTP errors go through the same checker first and are then rethrown unchanged, so
			// the caller still receives the `HttpException` if the checker does not throw.
			m800Context.apiResponseChecker(e)

			throw e
		}
	}

	/**
	 * Unlike most overrides, this launches no coroutine and delegates on the calling thread.
	 */
	override fun getEntityHistory(
			eId: String,
			limit: Int?,
			type: M800HistoryType?,
			start: Date?,
			end: Date,
			sortType: LiveConnectSortType?,
			callback: (List<M800History>?, Throwable?) -> Unit
	) {
		m800Sdk.conversationManager.getEntityHistory(
				eId,
				limit,
				M800HistoryType.fromValue(type?.value),
				start,
				end,
				M800SortType.fromValue(sortType?.value),
				entityHistoryCallback(callback)
		)
	}

	override fun invite(participants: List<M800User>, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
		return
	}

	override fun inviteToConference(originalRoomId: String, callOut: Boolean?, targets: List<LiveConnectInviteRecipient>, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			inviteToConferenceCoroutine(callback, targets, originalRoomId, callOut)
		}
	}

	override fun kick(kickId: String, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
		return
	}

	override fun kickFromConference(originalRoomId: String, kickId: String, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			kickFromConferenceCoroutine(callback, originalRoomId, kickId)
		}
	}

	override fun leave(serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
		return
	}

	override fun markConversationRead(roomId: String, seq: Long, ts: Date, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			markConversationReadCoroutine(callback, roomId, seq, ts)
		}
	}

	/**
	 * Fails when no service is available, as `getConversationsParallel` does, but reports
	 * `INVALID_DATA` where that method reports `INCORRECT_CONFIG`.
	 */
	override suspend fun markConversationReceivedParallel(roomIdList: List<String>) {
		val eId = authenticationManager.currentUser?.eId ?: throw LiveConnectApiErrorException(
				error = LiveConnectError.NO_LOGIN_USER
		)

		val liveConnectApiService = getLiveConnectService() ?: throw LiveConnectApiErrorException(
				error = LiveConnectError.INVALID_DATA,
				errorMessage = "Api service is not available"
		)

		try {
			val bossServiceId = m800Context.provision.bossServiceId

			// Sends all ids in a single comma-separated parameter, so ["a","b"] becomes "a,b"; no
			// chunking is applied here.
			val conversations = roomIdList.joinToString(",")

			// Completes normally only when the checker accepts the response; HTTP failures are
			// checked and rethrown below.
			liveConnectApiService.markConversationsReceived(bossServiceId, eId, conversations)
					.also {
						m800Context.apiResponseChecker(it)
					}
		} catch (e: HttpException) {
			m800Context.apiResponseChecker(e)

			throw e
		}
	}

	override fun markEmailRead(roomId: String, seq: Long, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.IO).launch {
			markEmailReadCoroutine(callback, roomId, seq)
		}
	}

	override fun revokeConferenceDeputy(originalRoomId: String, eId: String, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			revokeConferenceDeputyCoroutine(callback, originalRoomId, eId)
		}
	}

	/**
	 * The SMS text and recipient list are passed unchanged to the helper on `Dispatchers.Default`.
	 */
	override fun sendConferenceSMSInvite(originalRoomId: String, smsText: String, recipientSMS: List<LiveConnectSMSInviteRecipient>, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			sendConferenceSMSInviteCoroutine(callback, recipientSMS, originalRoomId, smsText)
		}
	}

	override fun setCameraTiles(originalRoomId: String, cameraTitleInfoList: List<LiveConnectCameraTitleInfo>, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			setCameraTilesCoroutine(callback, cameraTitleInfoList, originalRoomId)
		}
	}

	override fun setConferenceAllParticipantAudioStatus(originalRoomId: String, mute: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			setConferenceAllParticipantAudioStatusCoroutine(callback, originalRoomId, mute)
		}
	}

	override fun setConferenceAudioStatus(originalRoomId: String, eId: String, deviceId: String, mute: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			setConferenceAudioStatusCoroutine(callback, originalRoomId, eId, deviceId, mute)
		}
	}

	/**
	 * The three nullable flags are passed through as given, without defaults applied here.
	 */
	override fun setConferenceWebLinkInfo(originalRoomId: String, refreshLink: Boolean?, smsVerifyRequired: Boolean?, enable: Boolean?, callback: (LiveConnectConferenceWebLinkInfo?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			setConferenceWebLinkInfoCoroutine(callback, originalRoomId, refreshLink, smsVerifyRequired, enable)
		}
	}

	/**
	 * Like the other conference operations, this returns immediately and reports the outcome only
	 * through `callback`.
	 */
	override fun terminateConference(originalRoomId: String, callback: (Boolean?, Throwable?) -> Unit) {
		CoroutineScope(Dispatchers.Default).launch {
			terminateConferenceCoroutine(callback, originalRoomId)
		}
	}

	override fun update(subject: String?, description: String?, icon: Uri?, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
		return
	}
}
