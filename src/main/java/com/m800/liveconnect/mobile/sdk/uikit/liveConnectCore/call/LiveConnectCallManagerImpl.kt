/*
 * Implements the public and internal call-manager interfaces. Most calls go straight to a
 * CallManagerFacade, and the facade's result or error is passed back unchanged. Call sessions from
 * the facade are wrapped in LiveConnect session objects and kept in a cache, so
 * getActiveCallSession and getCallSessions return the same wrapper for a live session. The two
 * display-number methods do not use the facade: they fetch a REST service from the core on a new
 * IO coroutine and report back through callbacks. Listeners are wrapped before registration, and a
 * wrapper is tracked here only when the facade's add call returns null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.sdk.call.CliAction
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.call.LiveConnectAudioControllerImpl
import com.m800.sdk.call.LiveConnectCallManager
import com.m800.sdk.call.LiveConnectCallManagerListener
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectInternalCallManager
import com.m800.sdk.call.facade.CallManagerFacade
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.MergedCallSessionFacade
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.call.LiveConnectCallerId
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError.INVALID_DATA
import com.m800.sdk.core.error.LiveConnectError.NO_LOGIN_USER
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectCallManagerImpl(
    private val liveConnectContext: LiveConnectContext,
    private val callManagerFacade: CallManagerFacade,
    private val logger: LiveConnectLogger
): LiveConnectCallManager, LiveConnectInternalCallManager {

    /**
     * Holds the wrappers registered with the facade. Lookups compare each wrapper's weakly held
     * listener, so a listener that has been garbage-collected leaves a wrapper whose reference
     * reads null until unregisterCallListener prunes it.
     */
    private val listeners = mutableListOf<WrapCallManagerFacadeListener>()

    /**
     * A copy-on-write list lets the loop in getCallSession iterate over a snapshot while entries
     * are added and removed in the same call.
     */
    private val caches = CopyOnWriteArrayList<LiveConnectCallSession>()

    /**
     * Built once at construction. If the facade has no audio controller, this stays null and
     * getAudioController returns null for the life of this manager.
     */
    private val audioController: LiveConnectAudioControllerImpl? = callManagerFacade.getAudioController()?.let {
        LiveConnectAudioControllerImpl(it)
    }

    override fun connect(): Throwable? {
        return callManagerFacade.connect()
    }

    override fun disconnect(): Throwable? {
        return callManagerFacade.disconnect()
    }

    override fun getActiveCallSession(): LiveConnectCallSession? {
        // Goes through the cache, so repeated calls for the same unreleased facade session return
        // the same wrapper object.
        return callManagerFacade.getActiveCallSession()?.let {
            getCallSession(it)
        }
    }

    override fun getAudioController(): LiveConnectAudioController? {
        return audioController
    }

    /**
     * Synchronized so that two concurrent lookups for a new facade session cannot both miss and
     * add two wrappers. The result is an unchecked cast to whatever T the caller asks for.
     */
    @Synchronized
    internal fun <T> getCallSession(session: CallSessionFacade): T {
        var removeCallSessions: MutableList<LiveConnectCallSession>? = null
        var foundCallSession: LiveConnectCallSession? = null

        logger.debug("[callSession] Call Cached size: ${caches.size}")
        // One pass does two jobs: it collects wrappers whose facade is released, and it finds the
        // unreleased wrapper whose facade equals the argument. For example, a cache of three with
        // one released entry and one match returns the match and leaves two entries.
        for (callSession in caches) {
            val callSessionFacade: CallSessionFacade =
                when (callSession) {
                    is LiveConnectCallSessionImpl -> callSession.callSessionFacade
                    is LiveConnectMergedCallSessionImpl -> callSession.mergedCallSessionFacade
                    else -> {
                        // Only the two wrapper types built below are ever added to the cache, so
                        // this branch throws for any other entry.
                        throw LiveConnectApiErrorException(INVALID_DATA, "Error cast in getCallSession $callSession")
                    }
                }
            when (callSessionFacade.isRelease) {
                true -> {
                    if (removeCallSessions == null) {
                        removeCallSessions = mutableListOf()
                    }
                    removeCallSessions?.add(callSession)
                }
                else -> {
                    // A released facade is never matched, even if it equals the argument, so
                    // looking up a released session creates a fresh wrapper.
                    if (session == callSessionFacade) {
                        foundCallSession = callSession
                    }
                }
            }
        }

        // On a miss, the merged-session type is checked first, because any other facade gets the
        // plain wrapper. The new wrapper is cached before the released entries are dropped.
        if (foundCallSession == null) {
            foundCallSession = when (session) {
                is MergedCallSessionFacade -> LiveConnectMergedCallSessionImpl(this, session, liveConnectContext, logger)
                else -> LiveConnectCallSessionImpl(this, session, liveConnectContext, logger)
            }
            caches.add(foundCallSession)
            logger.debug("[callSession] add new")
        }

        // Remove release call session
        removeCallSessions?.forEach {
            // Removal is deferred until after the loop, and the freshly added wrapper is never in
            // this list.
            caches.remove(it)
        }

        logger.debug("[callSession] Remove count: ${removeCallSessions?.size ?: 0}, remains size: ${caches.size}")

        return foundCallSession as T
    }

    override fun getCallSessions(): List<LiveConnectCallSession> {
        // Each facade session is resolved through the cache, so the list keeps the facade's order
        // and reuses existing wrappers.
        return callManagerFacade.getCallSessions().map {
            getCallSession<LiveConnectCallSession>(it)
        }
    }

    /**
     * Returns null when the core registered for this service id is missing or is not an
     * M800InternalCore. Both callers report that case as INVALID_DATA.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (M800BaseManager.getInstance(liveConnectContext.provision.serviceId) as? M800InternalCore)?.getRetrofitService(
            LiveConnectApiService::class.java)
    }

    override fun getSipAccount(): String? {
        return callManagerFacade.getSipAccount()
    }

    override fun getTrunkOutDisplayNumbers(
        cliAction: CliAction?,
        callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit
    ) {
        // A new scope is made for each call and is not cancelled anywhere here. The early error
        // callbacks run on an IO thread, not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            val serviceId = liveConnectContext.provision.serviceId
            // The user's eid comes from the default core instance, not from the instance looked up
            // by service id. With no logged-in user, the method reports NO_LOGIN_USER and makes no
            // request.
            val eid = M800BaseManager.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            if (eid == null) {
                callback.invoke(null, LiveConnectApiErrorException(NO_LOGIN_USER))
                return@launch
            }
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback.invoke(null, LiveConnectApiErrorException(
                    INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // The request is keyed by the boss service id. A null cliAction sends a null action
            // value.
            liveConnectService.getStaffCli(liveConnectContext.provision.bossServiceId, eid, cliAction?.value).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<List<StaffProfileData.StaffCliData>>>(
                liveConnectContext = liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<List<StaffProfileData.StaffCliData>>?, throwable: Throwable?) {
                    throwable?.let {
                        callback.invoke(null, it)
                        return
                    }
                    // Entries without a number are dropped, and other missing fields become empty
                    // strings. A null body or null result yields an empty list with no error. For
                    // example, three entries with one null number give two caller ids.
                    val result = data?.result?.filter { it.number != null }?.map {
                        LiveConnectCallerId(
                            displayName = it.displayName ?: "",
                            number = it.number?:"",
                            countryCode = it.countryCode ?: "",
                            global = it.global,
                            eid = it.eid ?: "",
                            type = it.type ?: "",
                            id = it.id ?: ""
                        )
                    } ?: emptyList()
                    callback.invoke(result, null)
                }
            })
        }
    }

    override fun isConnected(): Boolean {
        return callManagerFacade.isConnected()
    }

    override fun isSupportDenoise(): Boolean {
        return callManagerFacade.isSupportDenoise()
    }

    override fun isSupportRateCall(): Boolean {
        return callManagerFacade.isSupportRateCall()
    }

    override suspend fun makeCallToRepresentativeNumber(
        number: String?,
        roomId: String?,
        toRealm: String?,
        autoRecord: Boolean?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeCallToRepresentativeNumber(
            number, roomId, toRealm, autoRecord, isRedirect)
    }

    override suspend fun makeConferenceCall(
        conferenceId: String?,
        toSipUri: String?,
        roomId: String?,
        autoRecord: Boolean?
    ): Throwable? {
        return callManagerFacade.makeConferenceCall(
            conferenceId, toSipUri, roomId, autoRecord)
    }

    override suspend fun makeEngagementCall(
        toNumber: String?,
        roomId: String?,
        identifier: String?,
        autoRecord: Boolean?,
        prepareCallResultData: Map<String, Any>?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeEngagementCall(
            toNumber, roomId, identifier, autoRecord, prepareCallResultData, customInfoKey, isRedirect)
    }

    override suspend fun makeInquiryCall(inquiry: LiveConnectInquiry, autoRecord: Boolean?): Throwable? {
        // The when covers every inquiry status and each branch returns. ONGOING and PENDING place
        // calls; all other statuses return an INVALID_DATA error without calling the facade.
        when(inquiry.status) {
            LiveConnectInquiryStatus.CLOSED -> return LiveConnectApiErrorException(INVALID_DATA, "The inquiry is already closed")
            LiveConnectInquiryStatus.MISSED -> return LiveConnectApiErrorException(INVALID_DATA, "The inquiry is missed.")
            LiveConnectInquiryStatus.ONGOING -> {
                // An ongoing inquiry is called by the picked-up staff member's eid. It fails if no
                // staff member has picked it up.
                val staff = inquiry.pickedUpStaff ?: return LiveConnectApiErrorException(INVALID_DATA, "No picked up staff")
                return makeOnnetCall(toEid = staff.eId, roomId = inquiry.roomId, autoRecord = autoRecord)
            }
            LiveConnectInquiryStatus.PENDING -> {
                val number = inquiry.toSip ?: return LiveConnectApiErrorException(
                    INVALID_DATA, "No sip number in inquiry ${inquiry.id}, state ${inquiry.status}")
                // A pending inquiry dials its SIP URI, using a fresh random UUID as cId and no
                // display name.
                val username = UUID.randomUUID().toString()
                return makeOnnetCall(toSipUri = number, cId = username, displayName = null, roomId = inquiry.roomId, autoRecord = autoRecord)
            }
            LiveConnectInquiryStatus.WAITVISITORREPLY -> return LiveConnectApiErrorException(INVALID_DATA, "The inquiry is replied.")
            LiveConnectInquiryStatus.NOTAVAILABLE -> return LiveConnectApiErrorException(INVALID_DATA, "The inquiry is not available.")
            LiveConnectInquiryStatus.TRANSFERRING -> return LiveConnectApiErrorException(INVALID_DATA, "The inquiry is transferring.")
        }
    }

    override suspend fun makeOffnetCall(
        toNumber: String?,
        roomId: String?,
        identifier: String?,
        eid: String?,
        autoRecord: Boolean?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOffnetCall(
            toNumber, roomId, identifier, eid, autoRecord, customInfoKey, isRedirect)
    }

    override suspend fun makeOnnetCall(
        toEid: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOnnetCall(
            toEid, roomId, autoRecord, includeVideo, isRedirect)
    }

    override suspend fun makeOnnetCall(
        toSipUri: String?,
        cId: String?,
        displayName: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): Throwable? {
        return callManagerFacade.makeOnnetCall(
            toSipUri, cId, displayName, roomId, autoRecord, includeVideo, isRedirect)
    }

    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        return callManagerFacade.rateCall(
            callId, ratingScore, ratingItemIds, comment, callback)
    }

    override fun registerCallListener(listener: LiveConnectCallManagerListener) {
        logger.info("registerCallListener, listener=$listener")
        // Matching uses the weakly referenced listener, so registering the same listener twice
        // keeps a single wrapper.
        listeners.find{ it.weakListener.get() == listener }?.let {
            // Listener is already added
            return
        }
        WrapCallManagerFacadeListener(this, listener, logger).let { wrapListener ->
            if (callManagerFacade.addCallManagerListener(wrapListener) == null) {
                listeners.add(wrapListener)
            }
        }
    }

    override fun requestDisplayNumberOtpCode(
        number: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Like the display-number request, this uses the boss service id rather than the
            // service id.
            val serviceId = liveConnectContext.provision.bossServiceId
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback.invoke(
                    null, LiveConnectApiErrorException(
                        INVALID_DATA, "Api service is not available"))
                return@launch
            }
            liveConnectService.requestStaffCliOtp(serviceId, number).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Unit?>>(liveConnectContext = liveConnectContext) {
                override fun onApiResponseResult(data: ApiResponse<Unit?>?, throwable: Throwable?) {
                    // The response body is ignored. The callback gets false with the error, or
                    // true with no error.
                    throwable?.let {
                        callback.invoke(false, it)
                    } ?: callback.invoke(true, null)
                }
            })
        }
    }

    override fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        callManagerFacade.sendCallAttendedTransfer(
            fromCallId, toCallId, toUserEid, toNumber, callback)
    }

    override fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        callManagerFacade.sendCallBlindTransfer(
            fromCallId, toUserEid, toNumber, callback)
    }

    override fun setDenoiseEnable(enabled: Boolean) {
        callManagerFacade.setDenoiseEnable(enabled)
    }

    override fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit) {
        callManagerFacade.startRecording(callId, callback)
    }

    override fun unregisterCallListener(listener: LiveConnectCallManagerListener) {
        logger.info("unregisterCallListener, listener=$listener")
        // Unregistering also prunes every wrapper whose listener has been garbage-collected, not
        // just the one passed in.
        val deleteListeners = mutableListOf<WrapCallManagerFacadeListener>()
        // clear all released listener
        listeners.forEach {
            if (it.weakListener.get() == null) {
                deleteListeners.add(it)
            }
        }
        // add current listener
        listeners.find{ it.weakListener.get() == listener }?.let {
            deleteListeners.add(it)
        }

        deleteListeners.forEach {
            // A wrapper stays in the list when the facade's remove call returns non-null, so it is
            // retried on the next unregister.
            if (callManagerFacade.removeCallManagerListener(it) == null) {
                listeners.remove(it)
            }
        }
    }
}
