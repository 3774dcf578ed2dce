/*
 * Adapts the call manager facade's callbacks to a LiveConnectCallManagerListener that is held only
 * through a weak reference. Each callback first takes a strong reference from weakListener. If the
 * listener has been collected, the callback logs a warning and returns false; otherwise it returns
 * whatever the listener returns. Facade session objects are turned into LiveConnectCallSession
 * values through liveConnectCallManager.getCallSession before they are handed on. String states
 * and missed-call data from the facade are mapped to typed values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.sdk.call.LiveConnectCallManagerListener
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.facade.CallManagerFacade
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.FacadeCallManagerListener
import com.m800.sdk.core.call.LiveConnectCallManagerState
import com.m800.sdk.core.call.LiveConnectCallResult
import com.m800.sdk.core.call.LiveConnectMissedCallInfo
import com.m800.sdk.core.logger.LiveConnectLogger

import java.lang.ref.WeakReference

/**
 * Each override returns the listener's own Boolean answer, or false when no listener is reachable
 * or the input could not be mapped.
 */
class WrapCallManagerFacadeListener(private val liveConnectCallManager: LiveConnectCallManagerImpl,
                                    listener: LiveConnectCallManagerListener,
                                    val logger: LiveConnectLogger) : FacadeCallManagerListener {

    /**
     * Held weakly so this adapter does not keep the listener alive. Once the listener is
     * collected, every callback becomes a logged no-op that returns false.
     */
    val weakListener = WeakReference(listener)

    override fun onIceConnectionChange(callSession: CallSessionFacade?, state: String?, callId: Long, lcc5CallId: String?): Boolean {
        // Read once into a local, so the same strong reference is used for the null check and for
        // the call even if collection happens in between.
        val listener = weakListener.get()
        if (listener != null) {
            // A null facade session is passed on as a null LiveConnectCallSession rather than
            // looked up. The state string and both ids go through unchanged.
            val liveConnectCallSession = if (callSession != null) {
                val value: LiveConnectCallSession
                value = liveConnectCallManager.getCallSession(callSession)
                value
            } else {
                null
            }
            return listener.onIceConnectionChange(liveConnectCallSession, state, callId, lcc5CallId)
        }else{
            logger.warn("onIceConnectionChange, no listener")
        }
        return false
    }

    /**
     * Only the throwable is forwarded; callManager and serviceId are dropped.
     */
    override fun onCallManagerError(callManager: CallManagerFacade, serviceId: String?, throwable: Throwable?): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onError(throwable)
        }else{
            logger.warn("onCallManagerError, no listener")
        }
        return false
    }

    override fun onCallManagerStateChanged(callManager: CallManagerFacade, serviceId: String, newState: String): Boolean {
        // The state is mapped before the listener is read. An unknown state name is logged and
        // answered with false, and the listener never sees it.
        val state = LiveConnectCallManagerState.fromName(newState)
        if (state == null) {
            logger.warn("state not found " + newState)
            return false
        } else {
            val listener = this.weakListener.get()
            if (listener != null) {
                return listener.onStateChanged(state)
            }else{
                logger.warn("onCallManagerStateChanged, no listener")
            }
        }
        return false
    }

    /**
     * The facade session is non-null here, so it is looked up without the null branch used in
     * onIceConnectionChange and onSwapCallResult.
     */
    override fun onIncomingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onIncomingCall(this.liveConnectCallManager.getCallSession(session))
        }else{
            logger.warn("onIncomingCall, no listener")
        }
        return false
    }

    /**
     * The permission names pass through unchanged; no session is involved.
     */
    override fun onMissAppPermissions(permissions: Array<String>): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onMissAppPermissions(permissions)
        }else{
            logger.warn("onMissAppPermissions, no listener")
        }
        return false
    }

    /**
     * info is positional: index 0 and index 1 become the two string fields of
     * LiveConnectMissedCallInfo, and index 2 names the result. The list must hold at least three
     * elements, or the indexing throws.
     */
    override fun onMissedCall(callManager: CallManagerFacade, serviceId: String, info: List<Any?>): Boolean {
        // Only a String at index 2 is parsed with valueOf. Anything else, including null, yields a
        // null result.
        val result = info[2].let { it -> if (it is String) LiveConnectCallResult.valueOf(it) else null }
        // as? turns a non-String entry into null instead of failing. For example, the list [null,
        // "a", 5] gives a null first field, "a" as the second field and a null result.
        val missCallInfo = LiveConnectMissedCallInfo(info[0] as? String, info[1] as? String, result)
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onMissedCall(missCallInfo)
        }else{
            logger.warn("onMissedCall, no listener")
        }
        return false
    }

    override fun onOutgoingCall(callManager: CallManagerFacade, serviceId: String, session: CallSessionFacade): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onOutgoingCall(this.liveConnectCallManager.getCallSession(session))
        }else{
            logger.warn("onOutgoingCall, no listener")
        }
        return false
    }

    override fun onReconnecting(callManager: CallManagerFacade): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            return listener.onReconnecting()
        }else{
            logger.warn("onReconnecting, no listener")
        }
        return false
    }

    /**
     * As in onIceConnectionChange, a null session stays null. The throwable is passed on exactly
     * as received.
     */
    override fun onSwapCallResult(callSession: CallSessionFacade?, throwable: Throwable?): Boolean {
        val listener = this.weakListener.get()
        if (listener != null) {
            val liveConnectCallSession = if (callSession != null) {
                val value: LiveConnectCallSession
                value = liveConnectCallManager.getCallSession(callSession)
                value
            } else {
                null
            }
            return listener.onSwapCallResult(liveConnectCallSession, throwable)
        }else{
            logger.warn("onSwapCallResult, no listener")
        }
        return false
    }

}
