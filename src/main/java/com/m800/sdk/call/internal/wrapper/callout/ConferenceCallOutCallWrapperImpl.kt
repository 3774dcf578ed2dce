/*
 * Represents one conference call offered to this device, which the user either answers or
 * declines; it has no media or SDP handling of its own. Construction starts a 30-second
 * main-thread timer that hangs up with a timeout unless answer, hangup, reject or cancel removes
 * it first. Answering reads the data stored by setConferenceData and the manager stored by
 * setCallManager, then asks that manager to place the conference call on an IO coroutine. Every
 * ending path goes through terminateSelf, which records the reason and then reports TERMINATED
 * followed by DESTROYED to the listener. Start, established and end times are each stamped once,
 * on first request.
 */
package com.m800.sdk.call.internal.wrapper.callout

import android.os.Handler
import android.os.Looper
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxMakeCallResult
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxConferenceCallOptions
import com.m800.sdk.call.internal.impl.M800CallManagerImpl
import com.m800.sdk.call.internal.wrapper.CallStatus
import com.m800.sdk.call.internal.wrapper.CallWrapperListener
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.call.internal.wrapper.PeerConnectionListener
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.logger.M800Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Date

private const val TAG = "ConferenceCallOutCallWrapperImpl"

internal class ConferenceCallOutCallWrapperImpl(
    override val callId: String,
    private val logger: M800Logger
) : CallOutCallWrapper {

    override val callType: CinnoxCallSession.CallType = CinnoxCallSession.CallType.ONNET

    override var terminatedReason: CinnoxCallTerminatedReason? = null
        private set

    override val direction: CinnoxCallSession.Direction = CinnoxCallSession.Direction.INCOMING

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        callWrapperListener = listener
    }

    private var callWrapperListener: CallWrapperListener? = null
    private var startTime: Date? = null
    private var establishedTime: Date? = null
    private var endTime: Date? = null
    /**
     * Held weakly, so the manager can be collected; answer then ends the call with ERROR instead
     * of dialing.
     */
    private var weakCallManager: WeakReference<M800CallManager> = WeakReference(null)

    override fun hangup(reason: String?) {
        handler.removeCallbacks(timeoutRunnable)
        logger.i(TAG, "hangup : reason=$reason")
        // Stamped before branching, so every ending has an end time; endTime keeps the first
        // stamp, and reject calling it again changes nothing.
        endTime()
        // "reject" goes through reject(), so its listener callbacks run on an IO coroutine.
        // Timeout and every other reason, including null, terminate on the calling thread. A null
        // reason falls to HANGUP with "hangup".
        when (reason) {
            "reject" -> {
                reject()
            }
            "timeout" -> {
                terminateSelf(CinnoxCallResult.TIMEOUT, reason ?: "timeout")
            }
            else -> {
                terminateSelf(CinnoxCallResult.HANGUP, reason ?: "hangup")
            }
        }
    }

    override fun hold() {
        logger.w(TAG, "Unsupport operation - hold")
    }

    override fun unhold() {
        logger.w(TAG, "Unsupport operation - unhold")
    }

    override fun answer() {
        logger.i(TAG, "answer")
        handler.removeCallbacks(timeoutRunnable)
        startTime()
        // The weak reference may already be empty if the manager was released; that case and
        // missing conference data both end the call as ERROR.
        val manager = weakCallManager.get()
        if (manager == null) {
            logger.e(TAG, "Can not get manager instance")
            terminateSelf(CinnoxCallResult.ERROR, "CallAck answer failed")
            return
        }

        // Copied into locals so the null check below smart-casts; the backing vars are mutable and
        // could change between check and use.
        val conferenceId = this.conferenceId
        val dialNumber = this.dialNumber
        val roomId = this.roomId
        // setConferenceData must run before answer, otherwise all three fields are still null.
        if (conferenceId ==null || dialNumber == null || roomId ==null) {
            logger.e(TAG, "No conferenceId, dialNumber or roomId")
            terminateSelf(CinnoxCallResult.ERROR, "CallAck answer failed")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            (manager as? M800CallManagerImpl)?.let {
                val makeConferenceCallResult: CinnoxMakeCallResult = it.makeConferenceCall(CinnoxConferenceCallOptions(
                    conferenceId, dialNumber, roomId), callId
                )
            }
        }
    }

    override fun reject() {
        logger.i(TAG, "reject")
        handler.removeCallbacks(timeoutRunnable)
        endTime()
        CoroutineScope(Dispatchers.IO).launch {
            terminateSelf(CinnoxCallResult.REJECT, "reject")
        }
    }

    override fun dial(callConfig: CallEntryData.CallConfig?) {
        logger.w(TAG, "Unsupport operation - dial")
    }

    override fun cancel(result: CinnoxCallResult?) {
        logger.i(TAG, "cancel")
        handler.removeCallbacks(timeoutRunnable)
        endTime()
        CoroutineScope(Dispatchers.IO).launch {
            // A null result is reported as CANCEL, while the reason text is always "cancel".
            terminateSelf(result ?: CinnoxCallResult.CANCEL, "cancel")
        }
    }

    override fun sendDtmf(digits: String): Boolean {
        logger.w(TAG, "Unsupport operation - sendDtmf")
        return false
    }

    /**
     * Lazily stamps on the first call and returns the same Date afterwards; establishedTime and
     * endTime follow the same rule.
     */
    override fun startTime(): Date {
        if (startTime == null) {
            startTime = Date(System.currentTimeMillis())
        }

        return startTime!!
    }

    override fun establishedTime(): Date {
        if (establishedTime == null) {
            establishedTime = Date(System.currentTimeMillis())
        }

        return establishedTime!!
    }

    override fun endTime(): Date {
        if (endTime == null) {
            endTime = Date(System.currentTimeMillis())
        }

        return endTime!!
    }

    override val isCanceled: Boolean get() {
        logger.w(TAG, "Unsupport operation - isCanceled")
        return false
    }

    /**
     * Stamps the established time before notifying, so the listener can already read it when
     * ESTABLISHED arrives.
     */
    override fun transitToEstablished() {
        establishedTime()
        callWrapperListener?.onCallStateChanged(this, CallStatus.ESTABLISHED, null)
    }

    override fun setRemoteAnswerSdp(data: Map<String, Any>) {

    }

    override fun setRemoteOfferSdp(data: Map<String, Any>) {

    }

    override fun setRemotePreAnswerSdp(data: Map<String, Any>) {

    }

    override fun setRemoteIceCandidate(data: Map<String, Any>) {

    }

    override fun setTerminateReason(data: Map<String, Any>) {

    }

    /**
     * The handler, extraInfo and timeoutRunnable must stay declared above the init block;
     * properties and init blocks run in source order, so init would otherwise use an uninitialized
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val extraInfo = mutableMapOf<String, String>()
    private val timeoutRunnable = Runnable {
        hangup("timeout")
    }

    /**
     * A stale timer firing after the call has ended would call hangup("timeout") and notify the
     * listener again. Every exit path removes the callback first for this reason.
     */
    init {
        // Hang up automatically if the call is not answered within 30 seconds
        handler.postDelayed(timeoutRunnable, 30 * 1000)
    }


    /**
     * A repeated key overwrites the earlier value.
     */
    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun getExtraInfo(key: String): String? {
        return extraInfo[key]
    }

    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "Unsupport operation - switchNetworkChange")
    }

    override fun onNetworkConnectionChange() {
        logger.d(TAG, "onNetworkConnectionChange")
    }

    override fun setCallManager(callManager: M800CallManager) {
        weakCallManager = WeakReference<M800CallManager>(callManager)
    }


    /**
     * The reason is set before the listener is notified, so handlers of TERMINATED see it.
     * DESTROYED always follows TERMINATED, and the two zeros are passed as fixed codes.
     */
    fun terminateSelf(result: CinnoxCallResult, reason: String) {
        terminatedReason = CinnoxCallTerminatedReason(result, reason, 0, 0)
        callWrapperListener?.onCallStateChanged(this, CallStatus.TERMINATED, null)
        callWrapperListener?.onCallStateChanged(this, CallStatus.DESTROYED, null)
    }

    override fun setPeerConnectionListener(handler: PeerConnectionListener?) {
    }

    override fun setState(newState: CallStatus) {
    }

    override val isRemoteBusy: Boolean get() {
        return false
    }

    override fun initPeerConnection(
        forceCreate: Boolean,
        isCreateOffer: Boolean,
        data: Map<String, Any>?
    ) {
    }

    override fun askReInvite(data: Map<String, Any>) {
    }

    override val isDisconnectByNetwork: Boolean get() {
        return false
    }

    fun setConferenceData(
        id: String,
        dialNumber: String,
        roomId: String
    ) {
        this.conferenceId = id
        this.dialNumber = dialNumber
        this.roomId = roomId
    }

    private var conferenceId: String? = null
    private var dialNumber: String? = null
    private var roomId: String? = null
}
