/*
 * Adapts an M800CallManager to CallManagerFacade, mostly forwarding each call and returning the
 * SDK's Throwable result, where null means success. Caller listeners are wrapped before being
 * registered with the SDK and are tracked so that duplicates are refused and removal can find the
 * same wrapper. SDK call sessions are wrapped in facade objects that are cached and reused for as
 * long as their session reference stays set, and cleared entries are pruned on each lookup. The
 * audio controller wrapper is reused in the same way while the SDK's controller instance is
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.AudioControllerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.CallManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade
import com.m800.liveconnect.mobile.sdk.core.facade.FacadeCallManagerListener
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.Priority
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.core.logger.M800Logger
import java.util.concurrent.CopyOnWriteArrayList

private const val TAG = "call"

internal class M800CallManagerFacade(private val callSdk: M800CallManager,
                                     private val logger: M800Logger) : CallManagerFacade {

    /**
     * Holds the wrappers the SDK accepted through this facade; an entry is added only when
     * registration returns null and dropped only when removal returns null.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800CallListenerFacade>()
    /**
     * Session wrappers reused by getCallSessionFacade; the copy-on-write list keeps iteration from
     * failing when another method changes it.
     */
    private val caches = CopyOnWriteArrayList<CallSessionFacade>()
    private var audioControllerFacade: M800AudioControllerFacade? = null

    override fun addCallManagerListener(listener: FacadeCallManagerListener, priority: Int): Throwable? {
        // Checks equality on the caller's listener, because each call builds a new wrapper that
        // the SDK would treat as a distinct listener.
        if (listeners.any { it.listener == listener }) {
            return M800CallSdkException(M800CallSdkError.MANAGER_ADD_LISTENER_FAILED)
        }

        val wrapListener = WrapM800CallListenerFacade(this, listener)
        return callSdk.addCallManagerListener(wrapListener, Priority(priority)).also {
            if (it == null) {
                listeners.add(wrapListener)
            }
        }
    }

    override fun connect(): Throwable? = callSdk.connect()

    override fun disconnect(): Throwable? = callSdk.disconnect()

    /**
     * Returns null when the SDK has no active session, and otherwise returns the cached wrapper
     * for it.
     */
    override fun getActiveCallSession(): CallSessionFacade? = callSdk.activeCallSession?.let { getCallSessionFacade(it) }

    /**
     * Returns the same wrapper while the audio controller is the same, so a listener added through
     * one result can be removed through another.
     */
    @Synchronized
    override fun getAudioController(): AudioControllerFacade =
            audioControllerFacade?.takeIf { it.audioController === callSdk.audioController }
                    ?: M800AudioControllerFacade(callSdk.audioController).also { audioControllerFacade = it }

    /**
     * Synchronized so two threads cannot both miss the cache and add two wrappers for one session.
     * The cast on return is unchecked, so callers must expect M800MergedCallSessionFacade for
     * merged sessions and M800CallSessionFacade otherwise.
     */
    @Synchronized
    internal fun <T> getCallSessionFacade(session: M800CallSession): T {
        var target: CallSessionFacade? = null
        var invalidSession: MutableList<CallSessionFacade>? = null

        logger.d(TAG, "[callSession] Facade Call Cached size: ${caches.size}")

        // Example: with wrapper A for live session S1 and wrapper B whose session is cleared, a
        // lookup for S1 returns A and drops B. A lookup for S2 adds a new wrapper C.
        caches.forEach {
            val sessionInCache = when (it) {
                is M800CallSessionFacade -> it.weakCallSession.get()
                is M800MergedCallSessionFacade -> it.weakSession.get()
                else -> {
                    // Any other facade type in the cache aborts the whole lookup with an
                    // exception, before anything is added or pruned.
                    throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                            "Not able to cast in getSessionFacade for $it")
                }
            }
            if (sessionInCache != null) {
                // Matches by equality rather than identity; if several entries match, the last one
                // wins.
                if (sessionInCache == session) {
                    target = it
                }
            } else {
                // add invalid to prevent memory leak
                invalidSession ?: run {
                    invalidSession = ArrayList()
                }
                invalidSession?.add(it)
            }
        }

        target ?: run {
            logger.d(TAG, "[callSession] Facade Call add new")
            // Merged sessions get the merged wrapper, which also receives this manager.
            target = if (session is M800MergedCallSession) {
                M800MergedCallSessionFacade(session, this)
            } else {
                M800CallSessionFacade(session)
            }.also {
                caches.add(it)
            }
        }

        // Pruning happens only after the scan, so the list being iterated is not changed while the
        // scan runs.
        invalidSession?.forEach {
            caches.remove(it)
        }

        logger.d(TAG, "[callSession] Facade Call removed count: ${invalidSession?.size ?: 0} remain size: ${caches.size}")
        return target as T
    }

    /**
     * Each SDK session goes through the cache, so repeated calls return the same wrapper objects
     * for sessions that still exist.
     */
    override fun getCallSessions(): List<CallSessionFacade> = callSdk.callSessions.map {
        getCallSessionFacade(it)
    }

    override fun getSipAccount(): String? = callSdk.sipAccount

    override fun getTrunkOutDisplayNumbers(callback: (List<String>?, Throwable?) -> Unit) {
        // An error is passed on with a null list. On success, a null realm or missing numbers
        // becomes an empty list.
        callSdk.getRealm { result, e ->
            if (e != null) {
                callback(null, e)
            } else {
                callback(result?.trunkOutDisplayNumber ?: emptyList(), null)
            }
        }
    }

    override fun isConnected(): Boolean = callSdk.isConnected

    override fun makeCallToRepresentativeNumber(
            number: String, roomId: String?,
            toRealm: String?, autoRecord: Boolean?,
            isRedirect: Boolean): Throwable? = callSdk.makeCallToRepresentativeNumber(number, roomId, toRealm, autoRecord, isRedirect)

    override fun makeConferenceCall(conferenceId: String, toSipUri: String,
                                    roomId: String?, autoRecord: Boolean?): Throwable? = callSdk.makeConferenceCall(conferenceId, toSipUri, roomId, autoRecord)

    override fun makeEngagementCall(toNumber: String,
                                    roomId: String?,
                                    identifier: String?,
                                    autoRecord: Boolean?,
                                    prepareCallResultData: Map<String, Any>?,
                                    customInfoKey: String?,
                                    isRedirect: Boolean): Throwable? = callSdk.makeEngagementCall(toNumber, roomId, identifier, autoRecord, prepareCallResultData, customInfoKey, isRedirect)

    override fun makeOffnetCall(
            toNumber: String,
            roomId: String?,
            identifier: String?,
            eid: String?,
            autoRecord: Boolean?,
            customInfoKey: String?,
            isRedirect: Boolean): Throwable? {
        callSdk.apply {
            // Strips a single leading "+", so "+123" becomes "123". Other values, and null, pass
            // through unchanged.
            val identifierToCall = identifier?.let {
                if (identifier.startsWith("+")) {
                    identifier.substring(1)
                } else {
                    identifier
                }
            }
            return makeOffnetCall(toNumber, roomId, identifierToCall, eid, autoRecord, customInfoKey, isRedirect)
        }
    }

    override fun makeOnnetCall(
            toEid: String,
            roomId: String?,
            autoRecord: Boolean?,
            includeVideo: Boolean,
            isRedirect: Boolean): Throwable? = callSdk.makeOnnetCall(toEid, roomId, autoRecord, includeVideo, isRedirect)

    /**
     * A null display name is passed to the SDK as an empty string.
     */
    override fun makeOnnetCall(toSipUri: String,
                               cId: String,
                               displayName: String?,
                               roomId: String?,
                               autoRecord: Boolean?,
                               includeVideo: Boolean,
                               isRedirect: Boolean): Throwable? = callSdk.makeOnnetCall(toSipUri,
            cId,
            displayName
                    ?: "",
            roomId,
            autoRecord,
            includeVideo,
            isRedirect)

    override fun release() {
        callSdk.release()
    }

    /**
     * Returns null without calling the SDK when no wrapper matches the listener. The wrapper stays
     * tracked if the SDK reports a removal error.
     */
    override fun removeCallManagerListener(listener: FacadeCallManagerListener): Throwable? = listeners.firstOrNull { it.listener == listener }?.run {
        callSdk.removeCallManagerListener(this).also {
            if (it == null) {
                listeners.remove(this)
            }
        }
    }

    /**
     * The callback is handed to the SDK unchanged, so it runs on whatever thread the SDK uses.
     */
    override fun sendCallAttendedTransfer(fromCallId: String,
                                          toCallId: String,
                                          toUserEid: String?,
                                          toNumber: String?,
                                          callback: (Unit, Throwable?) -> Unit) {
        callSdk.sendCallAttendedTransfer(
                fromCallId,
                toCallId,
                toUserEid,
                toNumber,
                callback)
    }

    override fun sendCallBlindTransfer(fromCallId: String,
                                       toUserEid: String?,
                                       toNumber: String?,
                                       callback: (Unit, Throwable?) -> Unit) {
        callSdk.sendCallBlindTransfer(
                fromCallId,
                toUserEid,
                toNumber,
                callback)
    }

    override fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit) {
        callSdk.startRecording(callId, callback)
    }
}
