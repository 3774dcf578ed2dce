/*
 * Exposes conference-call operations (inviting, kicking, deputy changes, muting, camera tiles, SMS
 * invites, web link settings, termination) as callback methods over a nullable CallEntryService.
 * Each public method starts a coroutine on Dispatchers.IO and builds a CallEntryData request from
 * its arguments. It then runs a private suspend extension on CompletableDeferred through deferize
 * and awaits the result. The extensions hand the service, this instance, an error holder and
 * usually the deferred to a request function, suspend until the deferred completes, and rethrow
 * any error left in the holder. The public method catches that throwable and passes it to the
 * callback beside a fallback result.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.internal.api.M800ConferenceCallControl
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.conversation.M800CameraTitleInfo
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.M800InviteRecipient
import com.m800.sdk.core.internal.conversation.M800SMSInviteRecipient
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * service is a private val, so the null check in each public method also covers the service!! uses
 * in the helpers, which are only reached from inside service?.run. m800Context is read by
 * terminate for the provisioned service id and is passed to TerminateConferenceCallback.
 */
internal class M800ConferenceCallControlImpl(
    internal val m800Context: M800Context,
    private val service: CallEntryService?
) : M800ConferenceCallControl {

    /**
     * Each recipient is reduced to its eId and phoneNumber, and callOut and cliNumber are
     * forwarded unchanged. On a failed request the callback gets (null, error); if there is no
     * service it gets (null, an INVALID_DATA exception).
     */
    override fun inviteToConference(
        conferenceRoomId: String,
        callOut: Boolean?,
        cliNumber: String,
        targets: List<M800InviteRecipient>,
        callback: (InviteResult?, Throwable?) -> Unit
    ) {
        // The method returns at once and delivers its result only through callback, which is
        // invoked from the coroutine launched on the IO dispatcher rather than on the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Set by the deferred request when the service call fails
            var error: Throwable? = null
            // The elvis branch runs only when service is null: the run block ends in a callback
            // call returning Unit, which is never null, so a present service never reaches the
            // fallback.
            service?.run {
                val request = CallEntryData.ConferenceParticipantsRequest(
                    targets.map {
                        CallEntryData.ConferenceInviteRecipient(it.eId, it.phoneNumber)
                    }, callOut, cliNumber)
                // Any throwable from the helper, including the error it rethrows from its holder,
                // is stored in error and replaced by null. error is therefore non-null only when
                // this catch ran.
                val inviteResult = deferize {
                    try {
                        inviteConferenceParticipants(conferenceRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        null
                    }
                }.await()
                callback(inviteResult, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Failures are reported differently here: a thrown error X gives callback(false, X), while a
     * missing service gives callback(null, INVALID_DATA exception). Callers must treat both false
     * and null as "not kicked".
     */
    override fun kickFromConference(
        conferenceRoomId: String,
        kickEid: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // error is written inside the deferize lambda and read after await, so it must be
            // declared outside the lambda as a var.
            var error: Throwable? = null
            service?.run {
                val success = deferize {
                    try {
                        kickConferenceParticipant(conferenceRoomId, kickEid)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Follows the same pattern as kickFromConference: (result, null) on success, (false, error)
     * when the request throws, (null, INVALID_DATA exception) without a service.
     */
    override fun assignConferenceDeputy(
        conferenceRoomId: String, eId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val success = deferize {
                    try {
                        assignDeputy(conferenceRoomId, eId)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Mirrors assignConferenceDeputy with revokeDeputy as the helper, and uses the same three
     * outcomes.
     */
    override fun revokeConferenceDeputy(
        conferenceRoomId: String, eId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val success = deferize {
                    try {
                        revokeDeputy(conferenceRoomId, eId)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Targets a single participant device, identified by eId plus deviceId, and sets its mute
     * flag.
     */
    override fun setConferenceAudioStatus(
        conferenceRoomId: String, eId: String, deviceId: String, mute: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val request = CallEntryData.ConferenceParticipantsAudioStatusRequest(eId, deviceId, mute)
                val success = deferize {
                    try {
                        setParticipantAudioStatus(conferenceRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * The request carries only the mute flag, so every participant in the room is set to the same
     * state.
     */
    override fun setConferenceAllParticipantAudioStatus(
        conferenceRoomId: String, mute: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val request = CallEntryData.ConferenceParticipantsMuteRequest(mute)
                val success = deferize {
                    try {
                        setAllParticipantsAudioStatus(conferenceRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Each camera tile entry is mapped to its cameraTitleId and eId, in list order. An empty list
     * produces a request with no tiles.
     */
    override fun setCameraTiles(
        conferenceRoomId: String, cameraTitleInfoList: List<M800CameraTitleInfo>,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val request = CallEntryData.CameraTilesRequest(cameraTitleInfoList.map {
                    CallEntryData.CameraTilesInfo(it.cameraTitleId, it.eId)
                })
                val success = deferize {
                    try {
                        updateCameraTiles(conferenceRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * The room is passed as originalRoomId. Each SMS recipient keeps only its eId and phoneNumber,
     * and smsText is sent as given.
     */
    override fun sendConferenceSMSInvite(
        originalRoomId: String, smsText: String, recipientSMS: List<M800SMSInviteRecipient>,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val request = CallEntryData.ConferenceSMSInviteRequest(
                    smsText, recipientSMS.map {
                        CallEntryData.ConferenceSMSInviteRecipient(it.eId, it.phoneNumber)
                    }
                )
                val success = deferize {
                    try {
                        sendSMSInvite(originalRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * The three nullable flags go into the request unchanged. A failure gives (null, error)
     * because the result type is nullable, not a Boolean.
     */
    override fun setConferenceWebLinkInfo(
        conferenceRoomId: String,
        refreshLink: Boolean?,
        smsVerifyRequired: Boolean?,
        enable: Boolean?,
        callback: (M800ConferenceWebLinkInfo?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val request = CallEntryData.ConferenceWebLinkSetRequest(
                    refreshLink, smsVerifyRequired, enable
                )
                val conferenceWebLinkInfo = deferize {
                    try {
                        setWebLinkInfo(conferenceRoomId, request)
                    } catch (e: Throwable) {
                        error = e
                        null
                    }
                }.await()
                callback(conferenceWebLinkInfo, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }

    /**
     * Termination goes through a service call enqueued directly in the terminate helper, not
     * through a separate request function.
     */
    override fun terminateConference(
        conferenceRoomId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            service?.run {
                val success = deferize {
                    try {
                        terminate(conferenceRoomId)
                    } catch (e: Throwable) {
                        error = e
                        false
                    }
                }.await()
                callback(success, error)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
        }
    }
    // The service calls below complete the deferred that deferize hands them once the request
    // finishes; a failed request is then thrown so the callers above can hand the error to their
    // callback.
    private suspend fun CompletableDeferred<InviteResult>.inviteConferenceParticipants(
        conferenceRoomId: String, request: CallEntryData.ConferenceParticipantsRequest
    ) {
        // The holder starts empty. The request function may place a throwable in element, and that
        // throwable is checked only after await.
        val apiThrowable = Ref.ObjectRef<Throwable>()
        inviteToConferenceRequest(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, request, apiThrowable, this)
        // Suspends until this deferred is completed. Reading the holder before this point could
        // miss an error that is stored later.
        await()
        // Rethrowing the stored error sends it to the catch block in inviteToConference, which
        // turns it into (null, error).
        apiThrowable.element?.let { throw it }
    }

    /**
     * Same sequence as inviteConferenceParticipants. A rethrown error becomes (false, error) in
     * kickFromConference.
     */
    private suspend fun CompletableDeferred<Boolean>.kickConferenceParticipant(conferenceRoomId: String, kickEid: String) {
        val apiThrowable = Ref.ObjectRef<Throwable>()
        kickFromConferenceRequest(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, kickEid, apiThrowable, this)
        await()
        apiThrowable.element?.let { throw it }
    }

    /**
     * The eId is passed straight to the request function together with this deferred and the error
     * holder.
     */
    private suspend fun CompletableDeferred<Boolean>.assignDeputy(conferenceRoomId: String, eId: String) {
        val apiThrowable = Ref.ObjectRef<Throwable>()
        assignConferenceDeputyRequest(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, eId, apiThrowable, this)
        await()
        apiThrowable.element?.let { throw it }
    }

    /**
     * Identical in shape to assignDeputy, differing only in the request function called.
     */
    private suspend fun CompletableDeferred<Boolean>.revokeDeputy(conferenceRoomId: String, eId: String) {
        val apiThrowable = Ref.ObjectRef<Throwable>()
        revokeConferenceDeputyRequest(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, eId, apiThrowable, this)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<Boolean>.setParticipantAudioStatus(
        conferenceRoomId: String, request: CallEntryData.ConferenceParticipantsAudioStatusRequest
    ) {
        // The holder is typed Throwable? here. Unlike the invite helper, this deferred is not
        // passed to the request function, and await still returns only once the deferred is
        // completed.
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        setConferenceAudioStatusSuccess(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, request, apiThrowable)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<Boolean>.setAllParticipantsAudioStatus(
        conferenceRoomId: String, request: CallEntryData.ConferenceParticipantsMuteRequest
    ) {
        // Like setParticipantAudioStatus, this passes no deferred to the request function before
        // awaiting it.
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        setConferenceAllParticipantAudioStatusSuccess(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, request, apiThrowable)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<Boolean>.updateCameraTiles(
        conferenceRoomId: String, request: CallEntryData.CameraTilesRequest
    ) {
        // The request function receives the tile request and the holder but not this deferred, and
        // await then waits for its completion.
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        setCameraTilesSuccess(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, request, apiThrowable)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<Boolean>.sendSMSInvite(
        originalRoomId: String, request: CallEntryData.ConferenceSMSInviteRequest
    ) {
        // The deferred is passed along here, as with invite and kick, and a stored error reaches
        // sendConferenceSMSInvite as (false, error).
        val apiThrowable = Ref.ObjectRef<Throwable>()
        sendConferenceSMSInviteRequest(service!!, this@M800ConferenceCallControlImpl, originalRoomId, request, apiThrowable, this)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<M800ConferenceWebLinkInfo?>.setWebLinkInfo(
        conferenceRoomId: String, request: CallEntryData.ConferenceWebLinkSetRequest
    ) {
        // The deferred holds a nullable M800ConferenceWebLinkInfo, and as with the audio helpers
        // it is not passed to the request function.
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        conferenceWebLinkInfo(service!!, this@M800ConferenceCallControlImpl, conferenceRoomId, request, apiThrowable)
        await()
        apiThrowable.element?.let { throw it }
    }

    private suspend fun CompletableDeferred<Boolean>.terminate(conferenceRoomId: String) {
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        // The provisioned serviceId from m800Context is sent along with the room id. The call is
        // enqueued with a TerminateConferenceCallback that receives the holder, this deferred and
        // the context.
        service!!.terminateConference(m800Context.provision.serviceId, conferenceRoomId)
            .enqueue(TerminateConferenceCallback(apiThrowable, this, m800Context))
        // Suspends until the deferred is completed. The holder is then checked, so an error stored
        // there reaches terminateConference as (false, error).
        await()
        apiThrowable.element?.let { throw it }
    }
}
