/*
 * Adapts a call-manager facade to the LiveConnect call manager API; most connection, dialing,
 * transfer and recording methods pass straight through and return the facade's error or forward
 * its callback. Facade call sessions are wrapped in LiveConnect session objects held in a cache,
 * so repeated lookups of the same facade session yield the same wrapper, and released sessions are
 * pruned on every lookup. Caller-ID listing and OTP requests bypass the facade and go to a
 * Retrofit service taken from the internal core, using the boss service id from provisioning.
 * Listeners are wrapped before being handed to the facade, and the local list changes only when
 * the facade reports no error.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.CallManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MergedCallSessionFacade
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.network.ApiResponse
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveConnectCallManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    private val callManagerFacade: CallManagerFacade,
    private val logger: LiveConnectLogger,
) : LiveConnectCallManager, LiveConnectInternalCallManager {

    /**
     * The cast runs at construction, so building this manager with a core that is not a
     * LiveConnectInternalCore fails immediately with a ClassCastException.
     */
    private val liveConnectContext: LiveConnectContext =
        (liveConnectCore as LiveConnectInternalCore).liveConnectContext
    /**
     * A plain list with no locking; only registerCallListener and unregisterCallListener change
     * it, and it mirrors the wrappers the facade accepted.
     */
    private val listeners: MutableList<WrapCallManagerFacadeListener> = mutableListOf()
    /**
     * Copy-on-write so that forEach in getCallSession iterates a snapshot; the later remove calls
     * therefore cannot disturb an iteration in progress.
     */
    private val caches = CopyOnWriteArrayList<LiveConnectCallSession>()
    /**
     * Built once when this manager is created; if the facade has no audio controller at that
     * moment, audioController stays null for this instance's lifetime.
     */
    private val audioControllerImpl : LiveConnectAudioControllerImpl? =
        callManagerFacade.audioController?.let { LiveConnectAudioControllerImpl(it) }

    /**
     * Looked up on every request rather than cached, so callers must handle a null service each
     * time.
     */
    private fun getLiveConnectService(): LiveConnectApiService? =
        (liveConnectCore as LiveConnectInternalCore).getRetrofitService(
            LiveConnectApiService::class.java
        )

    override fun connect(): Throwable? = callManagerFacade.connect()

    override fun disconnect(): Throwable? = callManagerFacade.disconnect()

    /**
     * Routed through getCallSession so the active session is the same wrapper object that appears
     * in callSessions.
     */
    override val activeCallSession: LiveConnectCallSession?
        get() = callManagerFacade.activeCallSession?.let { getCallSession<LiveConnectCallSession>(it) }

    override val audioController: LiveConnectAudioController?
        get() = audioControllerImpl

    /**
     * Returns the cached wrapper for the given facade, creating one if needed,
     * and drops wrappers whose facade has been released.
     */
    @Synchronized
    internal fun <T> getCallSession(session: CallSessionFacade): T {
        // Allocated lazily so that a lookup with nothing to prune creates no list.
        var release: MutableList<LiveConnectCallSession>? = null
        var hasCall: LiveConnectCallSession? = null

        logger.debug("[callSession] Call Cached size: ${caches.size}")

        // Each cached wrapper is reduced to its underlying facade; a wrapper of any other type
        // aborts the lookup with an INVALID_DATA exception.
        caches.forEach { c ->
            val cal = when (c) {
                is LiveConnectCallSessionImpl -> c.callSessionFacade
                is LiveConnectMergedCallSessionImpl -> c.mergedCallSessionFacade
                else -> throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Error cast in getCallSession $c")
            }

            when {
                // Released is checked before equality, so a released facade is never matched:
                // asking for a session whose facade is already released queues its old wrapper for
                // removal and builds and caches a new one.
                cal.isRelease -> {
                    if (release == null) {
                        release = mutableListOf()
                    }
                    release!!.add(c)
                }
                // Uses equals on the facades; if several wrappers matched, the last one iterated
                // would win.
                session == cal -> hasCall = c
            }
        }

        // Merged facades get the merged wrapper type; every other facade gets the plain session
        // wrapper, and both receive this manager as their owner.
        if (hasCall == null) {
            hasCall = if (session is MergedCallSessionFacade) {
                LiveConnectMergedCallSessionImpl(this, session, liveConnectContext, logger)
            } else {
                LiveConnectCallSessionImpl(this, session, liveConnectContext, logger)
            }
            caches.add(hasCall!!)
            logger.debug("[callSession] add new")
        }

        // Pruning happens after the loop and after any new wrapper is added, so the returned
        // wrapper is in the cache when this method exits.
        if (release != null) {
            release?.forEach { r -> caches.remove(r) }
        }

        logger.debug("[callSession] Remove count: ${release?.size ?: 0}, remains size: ${caches.size}")

        // The cast is unchecked; if T does not match the wrapper actually built, the
        // ClassCastException surfaces at the caller, not here.
        @Suppress("UNCHECKED_CAST")
        return hasCall as T
    }

    /**
     * Each read calls getCallSession once per facade session, so reading this list also prunes
     * released wrappers; with three facade sessions the cache is scanned three times.
     */
    override val callSessions: List<LiveConnectCallSession>
        get() = callManagerFacade.callSessions.map {
            getCallSession<LiveConnectCallSession>(it)
        }

    override val sipAccount: String?
        get() = callManagerFacade.sipAccount

    override fun getTrunkOutDisplayNumbers(
        cliAction: CliAction?,
        callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit
    ) {
        // The current user's eId comes from the core registered for this provision's service id;
        // no core, no auth manager or no user all lead to the NO_LOGIN_USER error below.
        val eId = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
            ?.authenticationManager?.currentUser?.eId
        if (eId == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }
        val service = getLiveConnectService()
        if (service == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
            return
        }

        // A null cliAction sends a null action, leaving the server to choose its default.
        service.getStaffCli(
            serviceId = liveConnectContext.provision.bossServiceId,
            eId = eId,
            action = cliAction?.value
        ).enqueue(object : ApiResponseCallback<ApiResponse<*>>(liveConnectContext) {
            // The response body is untyped, so the result is assumed to be a list of StaffCliData;
            // another shape fails inside this callback.
            @Suppress("UNCHECKED_CAST")
            override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }
                // Entries without a number are dropped and other missing fields become empty
                // strings; for example three entries with one null number give two caller IDs, and
                // a null result gives an empty list rather than null.
                callback(
                    (data?.result as List<StaffProfileData.StaffCliData>?)
                        ?.filter { it.number != null }
                        ?.map {
                            LiveConnectCallerId(
                                displayName = it.displayName ?: "",
                                number = it.number ?: "",
                                regionId = it.countryCode ?: "",
                                isGlobal = it.global,
                                eId = it.eid ?: "",
                                type = it.type ?: "",
                                id = it.id ?: ""
                            )
                        } ?: emptyList(),
                    null
                )
            }
        })
    }

    override val isConnected: Boolean
        get() = callManagerFacade.isConnected

    override fun makeCallToRepresentativeNumber(
        number: String,
        roomId: String?,
        toRealm: String?,
        autoRecord: Boolean?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeCallToRepresentativeNumber(
            number,
            roomId,
            toRealm,
            autoRecord,
            isRedirect
        )
    }

    override fun makeConferenceCall(
        conferenceId: String,
        toSipUri: String,
        roomId: String?,
        autoRecord: Boolean?
    ): Throwable? {
        return callManagerFacade.makeConferenceCall(conferenceId, toSipUri, roomId, autoRecord)
    }

    override fun makeEngagementCall(
        toNumber: String,
        roomId: String?,
        identifier: String?,
        autoRecord: Boolean?,
        prepareCallResultData: Map<String, Any>?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeEngagementCall(
            toNumber,
            roomId,
            identifier,
            autoRecord,
            prepareCallResultData,
            customInfoKey,
            isRedirect
        )
    }

    /**
     * The error is returned, not thrown: only PENDING and ONGOING inquiries dial, and every other
     * status yields an INVALID_DATA error without contacting the facade.
     */
    override fun makeInquiryCall(inquiry: LiveConnectInquiry, autoRecord: Boolean?): Throwable? {
        return when (inquiry.status) {
            LiveConnectInquiryStatus.PENDING -> {
                // A pending inquiry is dialed by its SIP address with a freshly generated random
                // call id, so two attempts never share an id.
                inquiry.toSip?.let {
                    makeOnnetCall(
                        it,
                        cId = UUID.randomUUID().toString(),
                        displayName = null,
                        roomId = inquiry.roomId,
                        autoRecord = autoRecord
                    )
                } ?: LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "No sip number in inquiry ${inquiry.id}, state ${inquiry.status}"
                )
            }
            LiveConnectInquiryStatus.ONGOING -> {
                // An ongoing inquiry dials the staff member who picked it up, by eId, rather than
                // the inquiry's SIP address.
                inquiry.pickedUpStaff?.let {
                    makeOnnetCall(
                        toEid = it.eId,
                        roomId = inquiry.roomId,
                        autoRecord = autoRecord
                    )
                } ?: LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "No picked up staff"
                )
            }
            LiveConnectInquiryStatus.TRANSFERRING -> LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "The inquiry is transferring."
            )
            LiveConnectInquiryStatus.WAITVISITORREPLY -> LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "The inquiry is replied."
            )
            LiveConnectInquiryStatus.NOTAVAILABLE -> LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "The inquiry is not available."
            )
            LiveConnectInquiryStatus.CLOSED -> LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "The inquiry is already closed"
            )
            LiveConnectInquiryStatus.MISSED -> LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "The inquiry is missed."
            )
        }
    }

    override fun makeOffnetCall(
        toNumber: String,
        roomId: String?,
        identifier: String?,
        eid: String?,
        autoRecord: Boolean?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOffnetCall(
            toNumber,
            roomId,
            identifier,
            eid,
            autoRecord,
            customInfoKey,
            isRedirect
        )
    }

    override fun makeOnnetCall(
        toEid: String,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOnnetCall(
            toEid,
            roomId,
            autoRecord,
            includeVideo = includeVideo,
            isRedirect
        )
    }

    override fun makeOnnetCall(
        toSipUri: String,
        cId: String,
        displayName: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOnnetCall(
            toSipUri,
            cId,
            displayName,
            roomId,
            autoRecord,
            includeVideo,
            isRedirect
        )
    }

    override fun registerCallListener(listener: LiveConnectCallManagerListener) {
        logger.info("registerCallListener, listener=$listener")
        // Registration is idempotent: a listener already wrapped, compared by equality, is not
        // added to the facade again.
        val exist = listeners.find { it.weakListener.get() == listener }
        if (exist != null) return
        val newListener = WrapCallManagerFacadeListener(this, listener, logger)
        val error = callManagerFacade.addCallManagerListener(newListener)
        // The wrapper is remembered only when the facade accepted it, so a failed add leaves no
        // local trace and can be retried.
        if (error == null) listeners.add(newListener)
    }

    override fun requestDisplayNumberOtpCode(
        number: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // Unlike getTrunkOutDisplayNumbers, this request needs no logged-in user; only the boss
        // service id and the number are sent.
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val service = getLiveConnectService()
        if (service == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
            return
        }
        service.requestStaffCliOtp(
            serviceId = bossServiceId,
            cli = number
        ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
            // On failure the callback gets false and the error; on success true and null, since
            // the response body carries nothing. A missing service instead yields null and an
            // error.
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    callback(false, throwable)
                    return
                }
                callback(true, null)
            }
        })
    }

    override fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        callManagerFacade.sendCallAttendedTransfer(
            fromCallId,
            toCallId,
            toUserEid,
            toNumber,
            callback
        )
    }

    override fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        callManagerFacade.sendCallBlindTransfer(fromCallId, toUserEid, toNumber, callback)
    }

    override fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit) {
        callManagerFacade.startRecording(callId, callback)
    }

    override fun unregisterCallListener(listener: LiveConnectCallManagerListener) {
        logger.info("unregisterCallListener, listener=$listener")
        // Collects wrappers whose listener reference is null as well as the one for this listener,
        // so any unregistration also clears stale entries, even when the given listener was never
        // registered.
        val removeListeners = mutableListOf<WrapCallManagerFacadeListener>()
        listeners.filterTo(removeListeners) { it.weakListener.get() == null }
        listeners.find { it.weakListener.get() == listener }?.let { removeListeners.add(it) }
        removeListeners.forEach {
            val error = callManagerFacade.removeCallManagerListener(it)
            // A wrapper the facade failed to remove stays in the list, so a later unregister call
            // attempts it again.
            if (error == null) listeners.remove(it)
        }
    }
}
