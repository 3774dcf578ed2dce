/*
 * Wraps one M800MergedCall, registers itself as its delegate on construction, and turns the
 * library's events into a MergedCallStatus reported to a single listener. Per-leg events update
 * two lists of call ids, and reaching or dropping below two legs drives ESTABLISHED, HELD or
 * REMOTE_HELD, TALKING and TERMINATED. Merged-call events set the status directly, and ENDED
 * reports DESTROYED and detaches the delegate. Commands such as add, remove, hangup, hold and
 * unhold are checked against membership, status and the local-hold flag before being passed to the
 * merged call.
 */
package com.m800.sdk.call.msme

import com.m800.msme.api.M800Call
import com.m800.msme.api.M800MergedCall
import com.m800.msme.api.M800MergedCallDelegate
import com.m800.msme.api.M800MergedCallDelegate.M800CallEvent
import com.m800.msme.api.M800MergedCallDelegate.M800MergedCallEvent
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.internal.MergedCallStatus
import com.m800.sdk.call.internal.MergedCallWrapper
import com.m800.sdk.call.internal.MergedCallWrapperListener
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.atomic.AtomicBoolean

class MsmeMergedCallWrapperImpl(private val mergedCall: M800MergedCall, private val logger: M800Logger) : M800MergedCallDelegate, MergedCallWrapper {
    private val TAG = MsmeMergedCallWrapperImpl::class.java.simpleName
    private var mergedCallWrapperListener: MergedCallWrapperListener? = null
    private var callStatus = MergedCallStatus.CREATED
    private val addedCalls = ArrayList<String>()
    private val heldCalls = ArrayList<String>()
    /**
     * True only while a hold requested through hold() is in force, so a hold in which both legs
     * are held can be told apart as local (HELD) or remote (REMOTE_HELD).
     */
    private val isLocalHold = AtomicBoolean(false)

    init {
        mergedCall.addDelegate(this)
    }

    private fun onCallAdded(callId:String) {
        mergedCallWrapperListener?.onCallAdded(this, callId)
        // Repeated ADDED events for the same leg are ignored, so the count reflects distinct
        // calls.
        if (!addedCalls.contains(callId)) {
            addedCalls.add(callId)
        }
        // For example, the first ADDED gives size 1 and no change, and the second gives size 2 and
        // ESTABLISHED; a third distinct leg gives size 3 and no new state.
        if ((addedCalls.size) == 2) {
            setState(MergedCallStatus.ESTABLISHED)
        }
    }

    private fun onCallRemoved(callId: String) {
        // The listener hears of the removal before any state change, and TERMINATED follows only
        // once the last leg has gone.
        mergedCallWrapperListener?.onCallRemoved(this, callId)
        if (addedCalls.contains(callId)) {
            (addedCalls as MutableList<String>).remove(callId)
        }
        if (addedCalls.isEmpty()) {
            setState(MergedCallStatus.TERMINATED)
        }
    }

    private fun onCallHeld(callId:String) {
        if (!heldCalls.contains(callId)) {
            heldCalls.add(callId)
        }
        // For example, if the remote side holds both legs while isLocalHold is false, the status
        // becomes REMOTE_HELD; after hold() it becomes HELD.
        if (heldCalls.size == 2) {
            setState(if (isLocalHold.get()) MergedCallStatus.HELD else MergedCallStatus.REMOTE_HELD)
        }
        logger.i(TAG, "onCallEvent.HELD : mergedCall.isOnHold=${mergedCall.isOnHold}, heldCalls = $heldCalls")
    }

    private fun onCallUnheld(callId: String) {
        if (heldCalls.contains(callId)) {
            heldCalls.remove(callId)
        }
        // Any unheld leg that brings the count below two returns the call to TALKING, and setState
        // drops the repeat if the status is already TALKING.
        if (heldCalls.size < 2) {
            setState(MergedCallStatus.TALKING)
        }
        logger.i(TAG, "onCallEvent.UNHELD : mergedCall.isOnHold=${mergedCall.isOnHold}, heldCalls = $heldCalls")
    }

    fun setState(newStatus: MergedCallStatus) {
        // The listener is notified only on a real change; an unchanged status just logs a warning.
        if (callStatus != newStatus) {
            logger.i(TAG, "setState : callStatus=$callStatus, newStatus=$newStatus")
            synchronized(callStatus) {
                callStatus = newStatus
            }
            mergedCallWrapperListener?.onMergedCallStateChanged(this, callStatus)
        } else {
            logger.w(TAG, "setState : status is not changed, newStatus=$newStatus")
        }
    }

    override fun getCallType(): M800CallControl.CallType {
        return M800CallControl.CallType.MERGED_CALL
    }

    override fun getCallId(): String {
        return mergedCall.callId.toString()
    }

    override fun addCall(callId: String): Boolean {
        // Membership is read from the merged call's current list, not from addedCalls, so a
        // duplicate returns false without calling add.
        val addCall = mergedCall.calls.firstOrNull{it == callId}
        return if (addCall != null) {
            logger.e(TAG, "Already in MergedCall")
            false
        } else {
            mergedCall.add(callId)
        }
    }

    override fun removeCall(callId: String): Boolean {
        // Only a current member is passed to remove; otherwise it logs and returns false.
        val removeCall = mergedCall.calls.firstOrNull{it == callId}
        return if (removeCall != null) {
            mergedCall.remove(callId)
        } else {
            logger.e(TAG, "Not in MergedCall")
            false
        }
    }

    override fun onCallEvent(mergedCall: M800MergedCall?, event: M800CallEvent?, call: M800Call?, status: Long) {
        logger.i(TAG, "onCallEvent : mergedCall=${mergedCall?.callId}, event=$event, call=${call?.callID()} status=$status")
        if (mergedCall == null || call == null) {
            logger.w(TAG, "onCallEvent : Null M800MergedCall or M800Call")
            return
        }

        // Events are matched by call id, so events for other merged calls sharing this delegate
        // path are dropped.
        if (this.mergedCall.callId != mergedCall.callId) {
            logger.w(TAG, "onCallEvent : Receives an event not belongs to this mergedCall")
            return
        }

        val callId = call.callID()
        when (event) {
            M800CallEvent.ADDED -> onCallAdded(callId)
            // EXITED and REMOVED are both treated as the leg leaving the merged call.
            M800CallEvent.EXITED, M800CallEvent.REMOVED -> onCallRemoved(callId)
            M800CallEvent.HELD -> onCallHeld(callId)
            M800CallEvent.UNHELD -> onCallUnheld(callId)
            else -> {
                logger.e(TAG, "onCallEvent : event=$event")
                return
            }
        }
    }

    override fun onMergedCallEvent(mergedCall: M800MergedCall?, event: M800MergedCallEvent?, status: Long) {
        logger.i(TAG, "onMergedCallEvent() : mergedCallId=${mergedCall?.callId}, event=$event, status=$status")
        if (mergedCall != this.mergedCall) {
            logger.e(TAG, "Unmatched merged call, this=${this.mergedCall.callId}, passed merged call=${mergedCall?.callId}")
            return
        }
        when(event) {
            M800MergedCallEvent.STARTED, M800MergedCallEvent.SWAP_IN -> {
                setState(MergedCallStatus.TALKING)
            }
            M800MergedCallEvent.SWAP_OUT -> {
                setState(MergedCallStatus.HELD)
            }
            M800MergedCallEvent.ENDED -> {
                // The list is cleared first so the state is consistent when DESTROYED reaches the
                // listener, and the delegate is removed last so no later events arrive.
                addedCalls.clear()
                setState(MergedCallStatus.DESTROYED)
                mergedCall?.removeDelegate(this)
            }
            else -> {
                logger.e(TAG, "onMergedCallEvent : Undefined event=$event")
            }
        }
    }

    fun getState(): MergedCallStatus {
        return synchronized(callStatus) {
            callStatus
        }
    }

    override fun setMergedCallWrapperListener(listener: MergedCallWrapperListener?) {
        mergedCallWrapperListener = listener
    }

    override fun hangup(reason: String?) {
        // This relies on MergedCallStatus ordering: only statuses ordered before TERMINATED send a
        // hangup.
        if (getState() < MergedCallStatus.TERMINATED) {
            if (reason != null) {
                mergedCall.hangup(reason)
            } else {
                mergedCall.hangup()
            }
        } else {
            logger.e(TAG, "hangup : mergedCall is already terminated")
        }
    }

    override fun hold() {
        logger.i(TAG, "hold : callStatus = $callStatus, isLocalHold = ${isLocalHold.get()}")
        // The flag is set before mergedCall.hold() so the resulting HELD events map to HELD. The
        // hold is skipped when the remote side already holds or a local hold is in place.
        if (getState() != MergedCallStatus.REMOTE_HELD && !isLocalHold.get()) {
            isLocalHold.set(true)
            mergedCall.hold()
        }
    }

    override fun unhold() {
        logger.i(TAG, "unhold : callStatus = $callStatus, isLocalHold = ${isLocalHold.get()}")
        // Only a local hold is undone here; a remote hold stays until the remote side releases it.
        if (isLocalHold.get()) {
            isLocalHold.set(false)
            mergedCall.unhold()
        }
    }

    override fun isOnHold(): Boolean {
        // Both local and remote holds count as on hold.
        return getState() == MergedCallStatus.HELD || getState() == MergedCallStatus.REMOTE_HELD
    }
}
