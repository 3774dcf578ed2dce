/*
 * Implements the conversation manager by turning each conference operation into a request on the
 * room network service. Each overriding suspend method follows the same path: it fetches the
 * RoomService from the core and stops if none is returned, maps the caller's recipient or setting
 * types into RoomData request objects, runs a package-level helper inside deferize with a
 * Ref.ObjectRef for errors, awaits that task, and hands the result and the captured error to the
 * callback. getEntityHistory instead starts its work on the IO dispatcher and returns without
 * suspending. All methods share the core passed to the constructor.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.util.deferize
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every conference call depends on the core given here, both for its context and for the
 * RoomService that each request fetches again.
 */
class M800ConversationManagerImpl(private val m800Core: M800Base) : M800ConversationManager {
    /**
     * The constructor argument must really be an M800InternalCore, or this cast throws
     * ClassCastException while the manager is being built.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override suspend fun assignConferenceDeputy(
            originalRoomId: String?,
            eId: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        // When no RoomService is available, the callback gets a null result and an INVALID_DATA
        // exception, and no task is started. Because the callback returns Unit, the return passes
        // that Unit back as the method's result.
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        // Filled in by the deferred task when the request fails
        val error = Ref.ObjectRef<Throwable?>()

        // The qualified this passes the manager itself to the helper, whatever receiver the
        // deferize block may have. The helper's return value becomes the task's result.
        val task = deferize {
            assignConferenceDeputySuccess(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    eId,
                    error
            )
        }
        // The callback is not invoked until the awaited task has finished, so the result and the
        // error reference are both final when they are read.
        val result = task.await()
        // The result and error.element are passed as they are, with no check between them. The
        // reference starts out null, so the callback gets a non-null error only if the helper set
        // one.
        callback(result, error.element)
    }

    override suspend fun createConferenceConversation(
            originalRoomId: String?, subject: String?, targets: List<M800InviteRecipient>?, callout: Boolean, callback: ((M800Room?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // A null targets list gives null confTargets rather than an empty list. Two recipients
        // give two ConferenceInviteRecipient entries in the same order, each keeping its eId and
        // phoneNumber.
        val confTargets =
                targets?.map {
                    RoomData.ConferenceInviteRecipient(it.eId, it.phoneNumber)
                }

        // The callout flag is passed through unchanged, so the request states whether the invited
        // targets are to be called out.
        val createRequest = RoomData.ConferenceCreateRequest(subject, confTargets, callout)

        val task = deferize {
            createConferenceConversationRoom(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    createRequest,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun createConferenceConversationWithDryRun(
            originalRoomId: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        val task = deferize {
            createConferenceConversationWithDryRunResult(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }


    /**
     * Unlike createConferenceConversation, this method takes no original room and no recipients,
     * so only the subject comes from the caller.
     */
    override suspend fun createInstantConference(subject: String?, callback: ((M800Room?, Throwable?) -> Unit)) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // An empty list rather than null is sent, so the request always carries a targets field
        // with no entries.
        val targets = emptyList<RoomData.ConferenceInviteRecipient>()

        // Callout is fixed to false because there is no one to call out.
        val createRequest = RoomData.ConferenceCreateRequest(subject, targets, false)

        val task = deferize {
            createInstantConferenceRoom(
                    this@M800ConversationManagerImpl,
                    service,
                    createRequest,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun createInstantConferenceWithDryRun(
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // The helper gets no room id and no request body; the service and the error reference are
        // its only inputs.
        val task = deferize {
            createInstantConferenceWithDryRunResult(
                    this@M800ConversationManagerImpl,
                    service,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }


    /**
     * The result type is Any?, so the callback gets whatever the helper returns without any cast
     * or conversion to a conference type.
     */
    override suspend fun getConferenceCallInfo(
            conferenceId: String?,
            callback: ((Any?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        val task = deferize {
            getConferenceCallInfoResult(
                    this@M800ConversationManagerImpl,
                    service,
                    conferenceId,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun getConferenceDetail(
            originalRoomId: String?,
            callback: ((M800ConferenceDetail?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        val task = deferize {
            getConferenceDetailResult(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    /**
     * Not a suspend function, so callers on any thread can use it. The work runs in a coroutine
     * and the method returns before it completes.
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
        // A fresh CoroutineScope on Dispatchers.IO is created on every call. All arguments, the
        // callback included, are handed to getEntityHistoryTask, so any callback made from inside
        // that task runs on an IO dispatcher thread.
        CoroutineScope(Dispatchers.IO).launch {
            getEntityHistoryTask(eId, limit, type, start, end, sortType, callback)
        }
    }

    /**
     * The service is looked up again on each call rather than cached, so a service that appears
     * later in the core is picked up by the next request.
     */
    internal suspend fun getRoomService(): RoomService? =
            (m800Core as M800InternalCore).getRetrofitService(RoomService::class.java)

    override suspend fun inviteToConference(
            originalRoomId: String?,
            callOut: Boolean?,
            targets: List<M800InviteRecipient>,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // Here targets is non-null, so an empty list maps to an empty confTargets list, unlike the
        // nullable targets in createConferenceConversation.
        val confTargets =
                targets.map {
                    RoomData.ConferenceInviteRecipient(it.eId, it.phoneNumber)
                }
        // The nullable callOut is passed through as is, so a null value reaches the request
        // unchanged.
        val createRequest = RoomData.ConferenceParticipantsRequest(confTargets, callOut)

        val task = deferize {
            inviteToConferenceSuccess(this@M800ConversationManagerImpl, service, originalRoomId, createRequest, error)
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun kickFromConference(
            originalRoomId: String?,
            kickEid: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // The eId to remove travels as its own argument to the helper, not inside a request body.
        val task = deferize {
            kickFromConferenceSuccess(this@M800ConversationManagerImpl, service, originalRoomId, kickEid, error)
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun revokeConferenceDeputy(
            originalRoomId: String?,
            eId: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        val task = deferize {
            revokeConferenceDeputySuccess(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    eId,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun sendConferenceSMSInvite(
            originalRoomId: String?,
            smsText: String?,
            recipientSMS: List<M800SMSInviteRecipient>,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // Each SMS recipient keeps only its eId and phoneNumber. For example, three recipients
        // give three ConferenceSMSInviteRecipient entries in the same order.
        val confTargets = recipientSMS.map {
            RoomData.ConferenceSMSInviteRecipient(it.eId, it.phoneNumber)
        }

        // The SMS text and the recipients go together into a single request, so all recipients get
        // the same text.
        val inviteRequest = RoomData.ConferenceSMSInviteRequest(smsText, confTargets)
        val task = deferize {
            sendConferenceSMSInviteSuccess(
                    this@M800ConversationManagerImpl, service, originalRoomId, inviteRequest, error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun setCameraTiles(
            originalRoomId: String?,
            cameraTitleInfoList: List<M800CameraTitleInfo>,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // Each entry pairs a cameraTitleId with an eId, in list order. An empty input list gives a
        // request with an empty titles list.
        val titlesInfo = cameraTitleInfoList.map {
            RoomData.CameraTitlesInfo(it.cameraTitleId, it.eId)
        }
        val cameraTitlesRequest = RoomData.CameraTitlesRequest(titlesInfo)

        val task = deferize {
            setCameraTilesSuccess(this@M800ConversationManagerImpl, service, originalRoomId, cameraTitlesRequest, error)
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun setConferenceAllParticipantAudioStatus(
            originalRoomId: String?,
            mute: Boolean,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // One flag applies to every participant in the room, so no eId or device is named.
        val setMuteRequest = RoomData.ConferenceParticipantsMuteRequest(mute)

        val task = deferize {
            setConferenceAllParticipantAudioStatusSuccess(
                    this@M800ConversationManagerImpl,
                    service,
                    originalRoomId,
                    setMuteRequest,
                    error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun setConferenceAudioStatus(
            originalRoomId: String?,
            eId: String?,
            deviceId: String?,
            mute: Boolean,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // Unlike the all-participant version, this request names a single participant by eId and
        // deviceId, and either of them may be null.
        val setAudioRequest = RoomData.ConferenceParticipantsAudioStatusRequest(eId, deviceId, mute)

        val task = deferize {
            setConferenceAudioStatusSuccess(
                    this@M800ConversationManagerImpl, service, originalRoomId, setAudioRequest, error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun setConferenceWebLinkInfo(
            originalRoomId: String?,
            refreshLink: Boolean?,
            smsVerifyRequired: Boolean?,
            enable: Boolean?,
            callback: ((M800ConferenceWebLinkInfo?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // All three flags are nullable and are passed unchanged, so a null flag reaches the
        // request as null.
        val setWebLinkRequest =
                RoomData.ConferenceWebLinkSetRequest(refreshLink, smsVerifyRequired, enable)

        val task = deferize {
            setConferenceWebLinkInfoResult(
                    this@M800ConversationManagerImpl, service, originalRoomId, setWebLinkRequest, error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun startConferenceRecording(
            originalRoomId: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // The flag is always true here, so this method can only start a recording.
        val recordRequest = RoomData.ConferenceRecordRequest(true)

        val task = deferize {
            startConferenceRecordingSuccess(
                    this@M800ConversationManagerImpl, service, originalRoomId, recordRequest, error
            )
        }
        val result = task.await()
        callback(result, error.element)
    }

    override suspend fun terminateConference(
            originalRoomId: String?,
            callback: ((Boolean?, Throwable?) -> Unit)
    ) {
        val service =
                getRoomService() ?: return callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))

        val error = Ref.ObjectRef<Throwable?>()

        // Like getConferenceDetail, this method sends only the room id with no request body, and
        // reports the helper's Boolean result.
        val task = deferize {
            terminateConferenceSuccess(this@M800ConversationManagerImpl, service, originalRoomId, error)
        }
        val result = task.await()
        callback(result, error.element)
    }
}
