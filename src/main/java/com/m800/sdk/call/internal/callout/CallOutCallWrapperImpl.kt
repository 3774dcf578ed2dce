package com.m800.sdk.call.internal.callout

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.Date
import org.webrtc.PeerConnection

/**
 * A implementation of a call wrapper, which is used for keeping the outgoing call info.
 *
 * @property callOutFakeId A fake id which is generated for this call wrapper.
 * @property callType The call type can be set while creating.
 * @property logger A callback for logging.
 * @param handler A CallWrapperHandler handling with posting and removing a delayed task;
 * a main looper handler is used when null.
 */
class CallOutCallWrapperImpl(private val callOutFakeId: String,
                             override val callType: M800CallControl.CallType,
                             private val logger: M800Logger,
                             handler: CallOutCallWrapper.CallWrapperHandler?) : CallWrapper {
    /**
     * Call wrapper listener.
     */
    private var callWrapperListener: CallWrapperListener? = null

    /**
     * The timestamp returned as established time.
     */
    private var fakeInitTime: Date? = null

    /**
     * The timestamp of starting time.
     */
    private var startTime: Date? = null

    /**
     * The timestamp of ending time.
     */
    private var endTime: Date? = null

    /**
     * Only hangup sets this, so it stays false until the wrapper is hung up for a reason other
     * than "error".
     */
    override var isCanceled: Boolean = false
        get() {
            logger.d(TAG, "isCanceled: $field")
            return field
        }
        private set

    override var terminatedReason: M800CallTerminatedReason? = null
        private set

    private val extraInfo = mutableMapOf<String, String>()

    /**
     * Falls back to a main looper handler when none is given, so the timeout hangup then runs on
     * the main thread.
     */
    private var timeOutHandler: CallOutCallWrapper.CallWrapperHandler = handler ?: CallOutCallWrapperHandlerImpl()

    companion object {
        private val TAG = CallOutCallWrapper::class.java.simpleName

        /**
         * The delay after which this call wrapper hangs up with a timeout unless it is dialed.
         */
        private const val TIMEOUT: Long = 10 * 1000 // 10 sec
    }

    /**
     * Hangs up this call wrapper with the "timeout" reason once TIMEOUT has passed,
     * unless it is removed before by dialing or terminating.
     */
    private val timeoutRunnable = Runnable { hangup("timeout") }

    /**
     * The timeout is armed as soon as the wrapper is constructed, so a wrapper that is never
     * dialed or terminated hangs itself up after TIMEOUT.
     */
    init {
        timeOutHandler.postDelayed(timeoutRunnable, TIMEOUT)
    }

    /**
     * Termination call wrapper itself and notify the listener of the termination and destruction.
     *
     * @param result The termination result of call wrapper.
     * @param reason The reason of this termination.
     */
    private fun terminateSelf(result: M800CallResult, reason: String) {
        // Removing the pending timeout first keeps a later timeout from terminating an already
        // terminated wrapper a second time.
        timeOutHandler.removeCallbacks(timeoutRunnable)
        // Both numeric fields of the reason are always 0 for this wrapper.
        terminatedReason = M800CallTerminatedReason(result, reason, 0, 0)
        // TERMINATED is reported before DESTROYED; a listener set to null in between skips
        // DESTROYED.
        callWrapperListener?.onCallStateChanged(
                this, CallStatus.TERMINATED, null
        )
        this.callWrapperListener?.onCallStateChanged(
                this, CallStatus.DESTROYED, null
        )
    }

    override val callId: String
        get() = callOutFakeId

    override val displayName: String?
        get() {
            logger.d(TAG, "getDisplayName : unsupported operation")
            return null
        }

    override val direction: M800CallControl.Direction
        get() = M800CallControl.Direction.OUTGOING

    /**
     * The first call fixes the value; later calls return the same Date, and this getter itself
     * sets it when nothing has yet.
     */
    override fun establishedTime(): Date? {
        if (fakeInitTime == null) {
            fakeInitTime = Date(System.currentTimeMillis())
        }
        return fakeInitTime!!
    }

    /**
     * hangup calls this before terminating, so the end time is the first hangup time unless it was
     * read earlier.
     */
    override fun endTime(): Date? {
        if (this.endTime == null) {
            this.endTime = Date(System.currentTimeMillis())
        }
        return this.endTime!!
    }

    override fun getExtraInfo(key: String): String? = extraInfo[key]

    override fun getMT5CallId(): String = callOutFakeId

    override fun getRemoteAddress(): String? {
        logger.d(TAG, "getRemoteAddress : unsupported operation")
        // Returns an empty string rather than null, unlike the other unsupported getters.
        return ""
    }

    override fun getRemoteDisplayName(): String? {
        logger.d(TAG, "getRemoteDisplayName : unsupported operation")
        return null
    }

    override fun getVoiceQuality(): CallQuality {
        logger.d(TAG, "getVoiceQuality : unsupported operation")
        return CallQuality.UNDEFINED
    }

    override fun isDisconnectByNetwork(): Boolean {
        return false
    }

    override fun isRemoteBusy(): Boolean = false

    /**
     * Lazily set on first read, like the established and end times.
     */
    override fun startTime(): Date? {
        if (this.startTime == null) {
            this.startTime = Date(System.currentTimeMillis())
        }
        return this.startTime!!
    }

    override fun addExtraInfo(key: String, value: String) {
        extraInfo[key] = value
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun answer() {
        logger.d(TAG, "answer : unsupported operation")
    }

    override fun askReInvite(data: Map<String, Any>) {

    }

    override fun cancel(result: M800CallResult?) {
        hangup("cancel")
    }

    /**
     * Dialing only cancels the pending timeout; no state change is reported.
     */
    override fun dial() {
        timeOutHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Every reason marks the wrapper canceled except "error"; a null or unknown reason ends with
     * HANGUP, and null is reported as "hangup".
     */
    override fun hangup(reason: String?) {
        logger.i(TAG, "hangup : reason=$reason")
        // Called for its side effect of fixing the end time before listeners are notified.
        endTime()
        // Repeated hangups notify the listener again each time, since nothing here records that
        // termination already happened.
        when (reason) {
            "timeout" -> {
                isCanceled = true
                this.terminateSelf(M800CallResult.TIMEOUT, reason)
            }
            "cancel" -> {
                isCanceled = true
                this.terminateSelf(M800CallResult.CANCEL, reason)
            }
            "error" -> {
                this.terminateSelf(M800CallResult.ERROR, reason)
            }
            else -> {
                isCanceled = true
                this.terminateSelf(M800CallResult.HANGUP, reason ?: "hangup")
            }
        }
    }

    override fun hold() {
        logger.d(TAG, "hold : unsupported operation")
    }

    override fun initPeerConnection(forceCreate: Boolean,
                                    isCreateOffer: Boolean,
                                    data: Map<String, Any>?) {

    }

    override fun reject() {
        logger.d(TAG, "reject : unsupported operation")
    }

    override fun sendDtmf(digits: String): Boolean {
        logger.d(TAG, "sendDtmf : unsupported operation")
        return false
    }

    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        callWrapperListener = listener
    }

    override fun setPeerConnection(peerConnection: PeerConnection?) {

    }

    override fun setPeerConnectionListener(handler: PeerConnectionListener?) {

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

    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "switchNetworkChange : unsupported operation")
    }

    /**
     * The established time is fixed here before listeners see the state change, which is
     * INITIALIZING rather than an established state.
     */
    override fun transitToEstablished() {
        establishedTime()
        this.callWrapperListener?.onCallStateChanged(
                this, CallStatus.INITIALIZING, null
        )
    }

    override fun unhold() {
        logger.d(TAG, "unhold : unsupported operation")
    }
}
