/*
 * Models an outgoing call-out call that has no peer connection, SDP or media, and exists only to
 * report call states under a fixed fake id. Construction arms a timeout runnable on the timer
 * handler. dial() disarms it, and if dial() never comes the runnable calls hangup("timeout").
 * hangup() records the end time, maps the reason string to a CinnoxCallResult, and passes through
 * terminateSelf(), which clears the timer, stores terminatedReason and reports TERMINATED then
 * DESTROYED to the listener. The start, established and end timestamps are each fixed on first
 * query and reused afterwards. The listener receives only the transitions that happen after it is
 * set.
 */
package com.m800.sdk.call.internal.wrapper.callout

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.wrapper.CallStatus
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.internal.wrapper.CallWrapperListener
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.call.internal.wrapper.PeerConnectionListener
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.Date

internal class CallOutCallWrapperImpl(
    private val callOutFakeId: String,
    override val callType: CinnoxCallSession.CallType,
    private val logger: M800Logger,
    timerHandler: CallOutCallWrapper.CallWrapperHandler?,
) : CallWrapper {

    // The start time of the call (null until it's set)
    private var startTime: Date? = null

    // The time that call state change to ESTABLISHED
    private var fakeInitTime: Date? = null

    // The time that call state change to TERMINATED
    private var endTime: Date? = null

    // The terminate reason when the call is end
    override var terminatedReason: CinnoxCallTerminatedReason? = null
        private set

    // The listener when the call state change
    private var callWrapperListener: CallWrapperListener? = null

    /**
     * Runs through the same path as a manual hangup, so a timeout yields CinnoxCallResult.TIMEOUT
     * and sets isCanceled.
     */
    private val timeoutRunnable = Runnable {
        hangup("timeout")
    }

    // Schedules the call timeout
    private var timeOutHandler: CallOutCallWrapper.CallWrapperHandler = timerHandler ?: CallOutCallWrapperHandlerImpl()

    // Use to mark the call are canceled when it's needed
    override var isCanceled: Boolean = false
        get() {
            // Each read is logged, including internal reads.
            logger.d(TAG, "isCanceled: $field")
            return field
        }
        private set

    init {
        // If nothing removes it first, TIMEOUT later (10000 ms with the default Handler) the call
        // hangs up as a timeout.
        timeOutHandler.postDelayed(timeoutRunnable, TIMEOUT)
    }

    override fun transitToEstablished() {
        // Fixes the established timestamp once, then reports INITIALIZING rather than ESTABLISHED,
        // with no extra data.
        establishedTime()
        callWrapperListener?.onCallStateChanged(
            this,
            CallStatus.INITIALIZING,
            null
        )
    }

    /**
     * Returns the fake id given at construction, such as one made by generateCallOutFakeId.
     */
    override val callId: String get() {
        return callOutFakeId
    }

    override val direction: CinnoxCallSession.Direction get() {
        return CinnoxCallSession.Direction.OUTGOING
    }

    override fun setPeerConnectionListener(handler: PeerConnectionListener?) {
        // do nothing in callout case
    }

    override fun initPeerConnection(
        forceCreate: Boolean,
        isCreateOffer: Boolean,
        data: Map<String, Any>?
    ) {
        // do nothing in callout case
    }

    override fun setRemotePreAnswerSdp(data: Map<String, Any>) {
        // do nothing in callout case
    }

    override fun setRemoteAnswerSdp(data: Map<String, Any>) {
        // do nothing in callout case
    }

    override fun setRemoteOfferSdp(data: Map<String, Any>) {
        // do nothing in Callout's case
    }

    override fun setRemoteIceCandidate(data: Map<String, Any>) {
        // do nothing in callout case
    }

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        this.callWrapperListener = listener
    }

    override fun hangup(reason: String?) {
        logger.i(TAG, "hangup : reason=$reason")
        // Because endTime() keeps its first value, a second hangup leaves the original end time
        // unchanged.
        endTime()
        // "cancel" maps to CANCEL and "timeout" maps to TIMEOUT, both setting isCanceled. "error"
        // maps to ERROR and leaves isCanceled unchanged. Any other reason maps to HANGUP, and a
        // null reason is stored as "hangup".
        when (reason) {
            "cancel" -> {
                isCanceled = true
                terminateSelf(CinnoxCallResult.CANCEL, reason)
            }
            "timeout" -> {
                isCanceled = true
                terminateSelf(CinnoxCallResult.TIMEOUT, reason)
            }
            "error" -> terminateSelf(CinnoxCallResult.ERROR, reason)
            else -> {
                isCanceled = true
                terminateSelf(CinnoxCallResult.HANGUP, reason ?: "hangup")
            }
        }
    }

    override fun hold() {
        logger.d(TAG, "hold : unsupported operation")
    }

    override fun unhold() {
        logger.d(TAG, "unhold : unsupported operation")
    }

    override fun setTerminateReason(data: Map<String, Any>) {
        //do nothing
    }

    override fun setState(newState: CallStatus) {
        //do nothing
    }

    override fun answer() {
        logger.d(TAG, "answer : unsupported operation")
    }

    override fun reject() {
        logger.d(TAG, "reject : unsupported operation")
    }

    override fun dial(callConfig: CallEntryData.CallConfig?) {
        // Only disarms the timeout. After dial(), the call ends only through hangup() or cancel().
        timeOutHandler.removeCallbacks(timeoutRunnable)
    }

    override fun cancel(result: CinnoxCallResult?) {
        // The result argument is not used, and the outcome is always CinnoxCallResult.CANCEL.
        hangup("cancel")
    }

    override fun sendDtmf(digits: String): Boolean {
        logger.d(TAG, "sendDtmf : unsupported operation")
        // Returning false tells the caller that no digits were sent.
        return false
    }

    override fun startTime(): Date {
        // The first call captures the current time, and later calls return that same Date.
        if (startTime == null) {
            startTime = Date(System.currentTimeMillis())
        }
        // The value is non-null here because it was assigned just above when missing.
        return startTime!!
    }

    override fun establishedTime(): Date {
        if (fakeInitTime == null) {
            fakeInitTime = Date(System.currentTimeMillis())
        }
        return fakeInitTime!!
    }

    override fun endTime(): Date {
        if (endTime == null) {
            endTime = Date(System.currentTimeMillis())
        }
        return endTime!!
    }


    override fun askReInvite(data: Map<String, Any>) {}

    override val isDisconnectByNetwork: Boolean get() {
        // Unsupported operation
        return false
    }

    override fun switchNetworkChange(isReachable: Boolean) {
        // Unsupported operation
        logger.d(TAG, "switchNetworkChange : unsupported operation")
    }

    override fun onNetworkConnectionChange() {
        // do nothing in callout case
        logger.d(TAG, "onNetworkConnectionChange")
    }

    // callout not support busy now
    override val isRemoteBusy: Boolean get() {
        return false
    }

    /**
     * Holds per-call string metadata, where adding an existing key replaces its value.
     */
    private val extraInfo: MutableMap<String, String> = mutableMapOf()

    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun getExtraInfo(key: String): String? {
        return extraInfo[key]
    }


    private fun terminateSelf(resultType: CinnoxCallResult, reason: String) {
        // Disarms the pending timeout first, so a timeout cannot trigger a second termination
        // after a manual hangup or cancel.
        timeOutHandler.removeCallbacks(timeoutRunnable)
        // Both numeric fields of the reason are always 0 here.
        terminatedReason = CinnoxCallTerminatedReason(resultType, reason, 0, 0)
        // Listeners receive TERMINATED and then DESTROYED, back to back on the calling thread.
        callWrapperListener?.onCallStateChanged(this, CallStatus.TERMINATED, null)
        callWrapperListener?.onCallStateChanged(this, CallStatus.DESTROYED, null)
    }

    companion object {
        /**
         * This delay is passed to postDelayed when the wrapper is constructed.
         */
        private const val TIMEOUT: Long = 10000
        private const val TAG = "CallOutCallWrapper"
    }
}
