/*
 * Holds a listener through a weak reference together with an InternalPriority, so wrappers can be
 * sorted by priority and each callback can be passed on to the listener while it is still
 * reachable. Every M800CallManagerListener callback is forwarded to the referent and returns false
 * once the referent has been collected, so a collected listener looks the same as one that did not
 * handle the event. isWeakReferenceExisted lets the owner of a set of wrappers find the ones whose
 * listener is gone.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.error.M800CallSdkException
import java.lang.ref.WeakReference

/**
 * A wrapper contains the [InternalPriority] and [M800CallManagerListener] in the instance.
 */
internal class CallListenerPriorityWrapper : M800CallManagerListener, Comparable<CallListenerPriorityWrapper> {

    /**
     * Sort key for compareTo; the one-argument constructor fills it with a default
     * InternalPriority().
     */
    var priority: InternalPriority
    /**
     * The wrapper does not keep the listener reachable, so get() returns null once the listener
     * has been collected and every callback below then yields false.
     */
    var listener: WeakReference<M800CallManagerListener>

    constructor(listener: M800CallManagerListener) {
        this.priority = InternalPriority()
        this.listener = WeakReference(listener)
    }

    constructor(priority: InternalPriority, listener: M800CallManagerListener) {
        this.priority = priority
        this.listener = WeakReference(listener)
    }

    /**
     * Order depends only on priority, so two wrappers around different listeners with equal
     * priority compare as 0 even when equals reports them unequal.
     */
    override fun compareTo(other: CallListenerPriorityWrapper): Int {
        return priority.compareTo(other.priority)
    }

    override fun equals(other: Any?): Boolean {

        var ret: Boolean
        val listener: M800CallManagerListener?
        var otherListener: M800CallManagerListener?

        if (other is CallListenerPriorityWrapper) {

            // Compares the referents, so two wrappers around the same listener are equal; two
            // wrappers whose listeners have both been collected are also equal, since null ==
            // null.
            listener = this.listener.get()
            otherListener = other.listener.get()
            ret = listener == otherListener

        } else if (other is M800CallSession) {

            ret = this.listener == other

        } else {

            ret = false
        }

        return ret
    }

    override fun hashCode(): Int {

        return listener.hashCode()
    }

    /**
     * True while the listener has not been collected.
     */
    fun isWeakReferenceExisted(): Boolean {

        return listener.get() != null
    }

    override fun onCallManagerError(
            callManager: M800CallManager,
            serviceId: String?,
            exception: M800CallSdkException): Boolean {

        // Each callback follows this pattern: call the referent if it is still present, otherwise
        // return false without calling anything.
        return listener.get()?.onCallManagerError(callManager, serviceId, exception) ?: false
    }

    override fun onCallManagerStateChanged(
            callManager: M800CallManager,
            serviceId: String,
            newState: M800CallManager.CallManagerState): Boolean {

        return listener.get()?.onCallManagerStateChanged(callManager, serviceId, newState) ?: false
    }

    override fun onIceConnectionChange(session: M800CallSession, state: String?, callId: Long, lcc5CallId: String?): Boolean {
        return listener.get()?.onIceConnectionChange(session, state, callId, lcc5CallId) ?: false;
    }

    override fun onIncomingCall(
            callManager: M800CallManager,
            serviceId: String,
            session: M800CallSession): Boolean {

        return listener.get()?.onIncomingCall(callManager, serviceId, session) ?: false
    }

    override fun onMissAppPermissions(permissions: Array<out String>): Boolean {
        return listener.get()?.onMissAppPermissions(permissions) ?: false
    }

    override fun onMissedCall(
            callManager: M800CallManager,
            serviceId: String,
            info: M800CallManagerListener.MissedCallInfo): Boolean {

        return listener.get()
                ?.onMissedCall(callManager, serviceId, info) ?: false
    }

    override fun onOutgoingCall(
            callManager: M800CallManager,
            serviceId: String,
            session: M800CallSession): Boolean {

        return listener.get()?.onOutgoingCall(callManager, serviceId, session) ?: false
    }

    override fun onReconnecting(callManager: M800CallManager): Boolean {
        return listener.get()?.onReconnecting(callManager) ?: false
    }

    override fun onSwapCallResult(callSession: M800CallSession?, throwable: Throwable?): Boolean {
        return listener.get()?.onSwapCallResult(callSession, throwable) ?: false
    }

    override fun toString(): String {
        // Prints the WeakReference object itself, not the listener, followed by the priority.
        return "$listener, priority=$priority"
    }
}
