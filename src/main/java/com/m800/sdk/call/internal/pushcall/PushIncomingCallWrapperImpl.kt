/*
 * Models an incoming push call that has no media path: creating it starts an automatic timeout
 * hangup on the main looper. Answering and rejecting both report to the server through callAck,
 * which builds a request from the helper's own SIP account, retries once on a transport failure
 * and suspends until it has a response code and cid. Every ending goes through terminateSelf,
 * which cancels the pending timeout, records the terminated reason and tells the listener the call
 * moved to TERMINATED and then DESTROYED. The start, established and end times are stamped on
 * first read and stay fixed after that. Most media, hold and state methods do nothing or only log
 * that they are unsupported.
 */
package com.m800.sdk.call.internal.pushcall

import android.os.Handler
import android.os.Looper
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection
import java.util.Date

/**
 * If setPushCallHelper has not been called before callAck runs, the acknowledgement is sent with
 * null SIP number, realm and rpt number.
 */
class PushIncomingCallWrapperImpl(
    private var m800Context: M800Context,
    cid: String,
    service: CallEntryService,
    m800logger: M800Logger
) : PushIncomingCallWrapper {

    private val TAG = PushIncomingCallWrapperImpl::class.java.simpleName

    /**
     * Only answer stamps this, through startTime().
     */
    private var startTime: Date? = null

    private var endTime: Date? = null
    private var establishedTime: Date? = null
    private var pushCallHelper: PushIncomingCallWrapper.PushCallHelper? = null
    private var callWrapperListener: CallWrapperListener? = null
    private val callId: String = cid
    private val callEntryService = service
    private val logger = m800logger
    private var terminatedReason: M800CallTerminatedReason? = null

    /**
     * Keeps keys in insertion order, and adding a key that is already present replaces its value.
     */
    private val extraInfo = LinkedHashMap<String, String>()

    /**
     * Bound to the main looper, so the timeout hangup and the terminateSelf it triggers run on the
     * main thread.
     */
    private var timeOutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { hangup("timeout") }

    /**
     * The 100000 ms (100 s) delay counts from construction, not from ringing. Only answer and
     * terminateSelf remove the timer.
     */
    init {
        // Hang up automatically if the call is not answered in time
        timeOutHandler.postDelayed(timeoutRunnable, 100000L)
    }

    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    override fun answer() {
        logger.i(TAG, "answer")

        // The timer is removed before the acknowledgement goes out, so a slow answer request
        // cannot be cut off by the timeout hangup.
        timeOutHandler.removeCallbacks(timeoutRunnable)
        // Start call
        startTime()
        // This work runs on Dispatchers.Default, so any terminateSelf and listener callbacks from
        // here happen off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            val result = callAck(CallEntryData.CallAckType.ANSWER)
            // A code of 0 means success. A transport failure with no API code comes back as -1 and
            // is counted as a failure.
            if (result.first != 0) {
                // Only code 9012300 maps to THE_CALL_IS_PICKED_UP. Any other nonzero code,
                // including -1, becomes API_FAIL.
                val callTerminatedResult = if (result.first
                    == 9012300
                ) {
                    M800CallResult.THE_CALL_IS_PICKED_UP
                } else {
                    logger.w(TAG, "answer failed")
                    M800CallResult.API_FAIL
                }

                // The numeric code goes in as the reason text, so a transport failure ends with
                // reason "-1".
                terminateSelf(
                    callTerminatedResult,
                    result.first.toString(),
                    result.second
                )
            } else {
                logger.i(TAG, "answer ok")
            }
        }
    }

    override fun askReInvite(data: Map<String, Any>) {

    }

    /**
     * Returns the response code and cid. The caller stays suspended until the callback has
     * settled, which may be after one retry.
     */
    override suspend fun callAck(type: CallEntryData.CallAckType): Pair<Int, String?> {
        val selfAccount = pushCallHelper?.getSelfSipAccount()
        val callAckRequest =
            CallEntryData.CallAckRequest(
                type.toString(),
                callId,
                selfAccount?.sipNumber,
                selfAccount?.realm,
                selfAccount?.rptNumber
            )

        // The callback finishes the deferred value through complete on the deferize receiver, and
        // await suspends until it does.
        return deferize<Pair<Int, String?>> {
            // This counter is captured once per callAck, and the retry re-enqueues the same
            // callback object, so both attempts share it.
            var retryCount = 0

            callEntryService.callAckAsync(callAckRequest).enqueue(object :
                ApiResponseCallback<ApiResponse<CallEntryData.CallAckResponse?>?>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<CallEntryData.CallAckResponse?>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {

                        logger.e(TAG, "callAck : " + throwable.message, throwable)

                        // Only one retry is made. A second throwable finishes the call with
                        // whatever error it carries.
                        if (retryCount == 0) {
                            logger.w(TAG, "Retry callAck: type=$type")
                            retryCount++
                            callEntryService.callAckAsync(callAckRequest).enqueue(this)
                        } else {
                            if (throwable is M800ApiErrorException) {
                                // An API error passes on its own code and cid, so answer can still
                                // tell 9012300 apart.
                                this@deferize.complete(Pair(throwable.code, throwable.cid))
                            } else {
                                this@deferize.complete(
                                    Pair(
                                        -1,
                                        null
                                    )
                                )
                            }
                        }
                    } else {
                        // A response that arrives without a throwable is never retried, even when
                        // its code is nonzero. A null body gives -1.
                        this@deferize.complete(
                            Pair(
                                data?.code ?: -1,
                                data?.cid
                            )
                        )
                    }
                }
            })
        }.await()

    }

    /**
     * Both times are stamped now if still unset, end first. If the call was never established,
     * established comes out at or after end and the duration is at most 0, giving CANCEL. If it
     * was established at t=0 and cancelled at t=120 s, the duration is 120000 > 100000 and the
     * result is TIMEOUT.
     */
    override fun cancel(result: M800CallResult?) {
        logger.i(TAG, "cancel : unsupported operation result = $result")
        val duration = endTime().time - establishedTime().time
        val finalResult: M800CallResult
        val reason: String
        if (duration > 100000L) {
            finalResult = M800CallResult.TIMEOUT
            reason = "timeout"
        } else {
            // A null result falls back to CANCEL.
            finalResult = result ?: M800CallResult.CANCEL
            reason = "cancel"
        }

        terminateSelf(finalResult, reason, null)
    }

    override fun dial() {
        logger.d(TAG, "dial : unsupported operation")
    }

    /**
     * The first call fixes the value, so later calls to hangup or reject keep the earliest end
     * time.
     */
    override fun endTime(): Date {
        if (endTime == null) {
            endTime = Date(System.currentTimeMillis())
        }
        return endTime!!
    }

    override fun establishedTime(): Date {
        if (establishedTime == null) {
            establishedTime = Date(System.currentTimeMillis())
        }
        return establishedTime!!
    }

    override fun getCallId(): String {
        return callId
    }

    override fun getCallType(): M800CallControl.CallType {
        return M800CallControl.CallType.PUSH_CALL
    }

    override fun getDirection(): M800CallControl.Direction {
        return M800CallControl.Direction.INCOMING
    }

    override fun getDisplayName(): String? {
        logger.d(TAG, "getDisplayName : unsupported operation")
        return null
    }

    override fun getExtraInfo(key: String): String? {
        return extraInfo.get(key)
    }

    /**
     * Returns the same id as getCallId.
     */
    override fun getMT5CallId(): String {
        return callId
    }

    override fun getRemoteAddress(): String? {
        logger.d(TAG, "getRemoteAddress : unsupported operation");
        // Returns an empty string, while the two display-name getters return null.
        return ""
    }

    override fun getRemoteDisplayName(): String? {
        logger.d(TAG, "getRemoteDisplayName : unsupported operation")
        return null
    }

    override fun getTerminatedReason(): M800CallTerminatedReason? {
        return terminatedReason
    }

    override fun getVoiceQuality(): CallQuality? {
        logger.d(TAG, "getVoiceQuality : unsupported operation")
        return CallQuality.UNDEFINED
    }

    /**
     * The reason text picks the outcome: "reject" hands off to reject, "timeout" ends with
     * TIMEOUT, and anything else ends with HANGUP. A null reason is recorded as "hangup".
     */
    override fun hangup(reason: String?) {
        logger.i(TAG, "hangup : reason=$reason")

        // The end time is stamped before the branches, so every path, including the asynchronous
        // reject, keeps this moment.
        endTime()

        if (reason == "reject") {
            reject()
            return
        }

        if (reason == "timeout") {
            terminateSelf(M800CallResult.TIMEOUT, reason, null)
            return
        }

        terminateSelf(M800CallResult.HANGUP, reason ?: "hangup", null)

    }

    override fun hold() {
        logger.d(TAG, "hold : unsupported operation")
    }

    override fun initPeerConnection(
        forceCreate: Boolean,
        isCreateOffer: Boolean,
        data: Map<String, Any>?
    ) {

    }

    override fun isCanceled(): Boolean {
        logger.d(TAG, "isCanceled : unsupported operation")
        return false
    }

    override fun isDisconnectByNetwork(): Boolean {
        return false
    }

    override fun isRemoteBusy(): Boolean {
        return false
    }

    /**
     * Unlike answer, reject always terminates: with REJECT when the code is 0, or with API_FAIL
     * and the code as the reason otherwise.
     */
    override fun reject() {
        logger.i(TAG, "reject")

        endTime()

        CoroutineScope(Dispatchers.Default).launch {
            // Reject call
            val result = callAck(CallEntryData.CallAckType.REJECT)
            if (result.first != 0) {
                logger.w(TAG, "reject failed")
                terminateSelf(M800CallResult.API_FAIL, result.first.toString(), result.second)
            } else {
                logger.i(TAG, "reject ok")
                terminateSelf(M800CallResult.REJECT, "reject", null)
            }
        }
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun sendDtmf(digits: String): Boolean {
        logger.d(TAG, "sendDtmf : unsupported operation")
        return false
    }

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        this.callWrapperListener = listener
    }

    override fun setPeerConnection(peerConnection: PeerConnection?) {

    }

    override fun setPeerConnectionListener(handler: PeerConnectionListener?) {

    }

    override fun setPushCallHelper(helper: PushIncomingCallWrapper.PushCallHelper) {
        this.pushCallHelper = helper
    }

    override fun setRemoteAnswerSdp(data: Map<String, Any>) {

    }

    override fun setRemoteIceCandidate(data: Map<String, Any>) {

    }

    override fun setRemoteOfferSdp(data: Map<String, Any>) {

    }

    override fun setRemotePreAnswerSdp(data: Map<String, Any>) {

    }

    override fun setState(newState: CallStatus) {

    }

    override fun setTerminateReason(data: Map<String, Any>) {

    }

    override fun startTime(): Date {
        if (startTime == null) {
            startTime = Date(System.currentTimeMillis())
        }
        return startTime!!
    }

    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "switchNetworkChange : unsupported operation")
    }

    /**
     * The result code and the two numeric fields of the reason are always 0 here. Only result,
     * reason and cid vary.
     */
    override fun terminateSelf(result: M800CallResult, reason: String, cid: String?) {
        logger.d(TAG, "terminateSelf : reason $reason")

        // Removing the timer keeps a later timeout from ending the call a second time.
        timeOutHandler.removeCallbacks(timeoutRunnable)

        terminatedReason = M800CallTerminatedReason(
            result,
            reason,
            0,
            0,
            cid
        )

        // Listeners get TERMINATED before DESTROYED, and both are reported synchronously on the
        // caller's thread.
        callWrapperListener?.onCallStateChanged(this, CallStatus.TERMINATED, null)
        callWrapperListener?.onCallStateChanged(this, CallStatus.DESTROYED, null)

    }

    /**
     * The established time is stamped before the listener is notified. cancel later measures its
     * 100000 ms limit from this time.
     */
    override fun transitToEstablished() {
        establishedTime()
        callWrapperListener?.onCallStateChanged(this, CallStatus.ESTABLISHED, null)
    }

    override fun unhold() {
        logger.d(TAG, "unhold : unsupported operation")
    }

}
