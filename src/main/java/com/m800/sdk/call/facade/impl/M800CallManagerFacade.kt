/*
 * Adapts an M800CallManager to the CallManagerFacade interface, forwarding most calls and
 * returning the SDK's Throwable results unchanged. Listeners are wrapped before registration, and
 * the wrappers are kept so a later removal hands the SDK the same wrapper instance it was given.
 * Session objects from the SDK are turned into facades through one synchronized cache that holds
 * sessions weakly and prunes entries whose session has been collected. The audio controller facade
 * is reused for as long as the SDK returns the same controller object.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.Priority
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.facade.CallManagerFacade
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.FacadeCallManagerListener
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.AudioControllerFacade
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.CopyOnWriteArrayList

private const val TAG = "call"

internal class M800CallManagerFacade(
    private val callSdk: M800CallManager,
    private val logger: M800Logger
) : CallManagerFacade {

    /**
     * Mirrors only the registrations the SDK accepted; the list's copy-on-write iteration lets
     * find run while another thread adds or removes.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800CallListenerFacade>()
    /**
     * Every entry must be an M800CallSessionFacade or M800MergedCallSessionFacade, since
     * getCallSessionFacade reads their weak session fields and throws on any other type.
     */
    private val caches = CopyOnWriteArrayList<CallSessionFacade>()
    /**
     * Kept as Any and compared by reference, so an equal but different controller object still
     * gets a new facade.
     */
    private var audioControllerSource: Any? = null
    private var audioControllerFacade: AudioControllerFacade? = null

    override fun addCallManagerListener(listener: FacadeCallManagerListener, priority: Int): Throwable? {
        // An already-registered listener, matched by equals, is rejected here without calling the
        // SDK.
        listeners.find { it.listener == listener }?.run {
            return M800CallSdkException(M800CallSdkError.MANAGER_ADD_LISTENER_FAILED)
        }

        val wrapListener = WrapM800CallListenerFacade(this, listener)
        // The wrapper is stored only when the SDK returns null, so a failed registration leaves no
        // entry that removeCallManagerListener could later find.
        val res = callSdk.addCallManagerListener(wrapListener, Priority(priority))
        if (res == null) {
            listeners.add(wrapListener)
        }

        return res
    }

    override fun connect(): Throwable? {
        return callSdk.connect()
    }

    override fun disconnect(): Throwable? {
        return callSdk.disconnect()
    }

    override fun getActiveCallSession(): CallSessionFacade? {
        // Goes through the cache, so repeated calls for the same live session return the same
        // facade object.
        return callSdk.activeCallSession?.let { getCallSessionFacade(it) }
    }

    @Synchronized
    override fun getAudioController(): AudioControllerFacade {
        // The same audio controller facade is returned while the underlying controller is the same,
        // so listeners added through one result can be removed through another.
        val controller = callSdk.audioController
        val cached = audioControllerFacade
        if (cached != null && audioControllerSource === controller) {
            return cached
        }
        return M800AudioControllerFacade(controller).also {
            audioControllerSource = controller
            audioControllerFacade = it
        }
    }

    /**
     * Synchronized so the scan and the add happen as one step, and two threads asking for the same
     * session cannot each create a facade; the final cast is unchecked, so the caller's expected
     * type decides the result.
     */
    @Synchronized
    internal fun <T> getCallSessionFacade(session: M800CallSession): T {
        var facadeSession: CallSessionFacade? = null
        var removeSessions: MutableList<CallSessionFacade>? = null

        // Find same session and collect dead trail
        logger.d(TAG, "[callSession] Facade Call Cached size: ${caches.size}")
        caches.forEach {
            val dataSession: M800CallSession? = when (it) {
                is M800CallSessionFacade -> {
                    it.weakCallSession.get()
                }

                is M800MergedCallSessionFacade -> {
                    it.weakSession.get()
                }

                else -> throw LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Not able to cast in getSessionFacade for $it"
                )
            }

            // An entry whose weakly held session is gone is queued for removal; a live one is
            // matched by equals, and if several match, the last one scanned wins.
            if (dataSession != null) {
                if (dataSession == session) {
                    facadeSession = it
                }
            } else {
                // The removal list is allocated lazily, so a scan with no dead entries creates no
                // list.
                if (removeSessions == null) {
                    removeSessions = arrayListOf()
                }
                removeSessions!!.add(it)
            }
        }

        // Create new or use exist one
        if (facadeSession == null) {
            logger.d(TAG, "[callSession] Facade Call add new")
            // Merged sessions get a facade that also holds this manager; any other session gets
            // the plain facade.
            facadeSession = when (session) {
                is M800MergedCallSession -> M800MergedCallSessionFacade(session, this)
                else -> M800CallSessionFacade(session)
            }
            caches.add(facadeSession)
        }

        // Remove dead trail
        removeSessions?.forEach { caches.remove(it) }

        // Example: three cached entries, one collected and one matching, return the match, remove
        // one entry and log a remaining size of 2.
        logger.d(
            TAG,
            "[callSession] Facade Call removed count: ${removeSessions?.size ?: 0} remain size: ${caches.size}"
        )
        return facadeSession as T
    }

    override fun getCallSessions(): List<CallSessionFacade> {
        // Each session is resolved through the cache, so facades are shared with
        // getActiveCallSession and earlier calls.
        return callSdk.callSessions.map { getCallSessionFacade(it) }
    }

    override fun getSipAccount(): String? {
        return callSdk.sipAccount
    }

    override fun getTrunkOutDisplayNumbers(callback: (List<String>?, Throwable?) -> Unit) {
        // The callback gets exactly one outcome: the error with a null list, or a list with a null
        // error.
        callSdk.getRealm { realm, error ->
            error?.run {
                callback(null, this)
                return@getRealm
            }

            // A missing realm or a missing number list both become an empty list, never null.
            callback(realm?.trunkOutDisplayNumber ?: listOf(), null)
        }
    }

    override fun isConnected(): Boolean {
        return callSdk.isConnected
    }

    override fun isSupportDenoise(): Boolean {
        return callSdk.isSupportDenoise()
    }

    override fun isSupportRateCall(): Boolean {
        return callSdk.isSupportRateCall()
    }

    override suspend fun makeCallToRepresentativeNumber(
        number: String?,
        roomId: String?,
        toRealm: String?,
        autoRecord: Boolean?,
        isRedirect: Boolean
    ): Throwable? {
        return callSdk.makeCallToRepresentativeNumber(
            number, roomId, toRealm, autoRecord, isRedirect
        )
    }

    override suspend fun makeConferenceCall(
        conferenceId: String?,
        toSipUri: String?,
        roomId: String?,
        autoRecord: Boolean?
    ): Throwable? {
        return callSdk.makeConferenceCall(conferenceId, toSipUri, roomId, autoRecord)
    }

    override suspend fun makeEngagementCall(
        toNumber: String?,
        roomId: String?,
        identifier: String?,
        autoRecord: Boolean?,
        prepareCallResultData: Map<String, Any?>?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): Throwable? {
        return callSdk.makeEngagementCall(
            toNumber,
            roomId,
            identifier,
            autoRecord,
            prepareCallResultData,
            customInfoKey,
            isRedirect
        )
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
        // Identifier may have a leading +, if it exists, remove it
        val trunkOutDisplayNumber = if (identifier?.startsWith("+") == true) identifier.substring(1) else identifier
        // Only one leading plus is stripped: "+123" becomes "123", "++1" becomes "+1", and null or
        // "123" pass through unchanged.
        return callSdk.makeOffnetCall(
            toNumber,
            roomId,
            trunkOutDisplayNumber,
            eid,
            autoRecord,
            customInfoKey,
            isRedirect
        )
    }

    override suspend fun makeOnnetCall(
        toEid: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): Throwable? {
        return callSdk.makeOnnetCall(toEid, roomId, autoRecord, includeVideo, isRedirect)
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
        // A null display name is sent as an empty string; the other arguments are forwarded as
        // given.
        return callSdk.makeOnnetCall(toSipUri, cId, displayName ?: "", roomId, autoRecord, includeVideo, isRedirect)
    }

    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: (Unit, Throwable?) -> Unit
    ) {
        callSdk.rateCall(callId, ratingScore, ratingItemIds, comment, callback)
    }

    override fun release() {
        callSdk.release()
    }

    override fun removeCallManagerListener(listener: FacadeCallManagerListener): Throwable? {
        // Removing a listener that was never added counts as success and does not reach the SDK.
        val wrapListener = listeners.find { it.listener == listener } ?: return null

        // Passes the stored wrapper, the same instance given to the SDK at registration, so the
        // SDK can find it.
        val res = callSdk.removeCallManagerListener(wrapListener)
        if (res == null) {
            // The wrapper stays in the list if the SDK reports an error, so removal can be
            // retried.
            listeners.remove(wrapListener)
        }

        return res
    }

    override fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit, Throwable?) -> Unit
    ) {
        callSdk.sendCallAttendedTransfer(fromCallId, toCallId, toUserEid, toNumber, callback)
    }

    override fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit, Throwable?) -> Unit
    ) {
        callSdk.sendCallBlindTransfer(fromCallId, toUserEid, toNumber, callback)
    }

    override fun setDenoiseEnable(enabled: Boolean) {
        callSdk.setDenoiseEnable(enabled)
    }

    override fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit) {
        callSdk.startRecording(callId, callback)
    }

}
