/*
 * Adapts one native M800Call to the SDK's CallWrapper contract: it registers itself as the call's
 * delegate, turns each delegate callback into a CallStatus transition, and reports state, quality
 * and error changes to the single CallWrapperListener. Control methods such as dial, answer,
 * reject, cancel, hold and unhold first check direction and current status, then forward to the
 * native call. A handler posts a hangup after TIMEOUT, and setState removes it once the status
 * reaches TALKING or later. When the call ends, a M800CallTerminatedReason is built once from the
 * SIP status and the userInfo map, and it is kept for getTerminatedReason.
 */
package com.m800.sdk.call.msme

import android.view.SurfaceView
import com.m800.msme.api.M800Call
import com.m800.msme.api.M800CallDelegate
import com.m800.msme.impl.M800CallImpl
import com.m800.msme.jni.EMsmeMediaType
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallControl.CallType
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.common.SipTerminatedCode
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.call.internal.callout.CallOutCallWrapper
import com.m800.sdk.call.internal.callout.CallOutCallWrapperHandlerImpl
import com.m800.sdk.core.internal.logger.M800Logger
import org.webrtc.PeerConnection
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Any delegate callback that arrives with a null call is reported to the listener as
 * CALL_NULL_OBJECT instead of changing state; the handler passed in is also used for the delayed
 * hold and unhold requests.
 */
class MsmeCallWrapperImpl(private val call: M800Call,
                          private val logger: M800Logger,
                          handler: CallOutCallWrapper.CallWrapperHandler?): M800CallDelegate, CallWrapper {


    companion object {
        /**
         * Timeout for a place call.
         */
        private const val TIMEOUT: Long = 100000

        /**
         * Delay in milliseconds before a hold or unhold that could not be sent at once is retried.
         */
        private const val DEALY_HOLD_UNHOLD: Long = 3000
    }

    private val TAG: String = MsmeCallWrapperImpl::class.java.simpleName

    /**
     * Receives every state, quality, media and error event; while it is null, events are dropped
     * silently.
     */
    private var callWrapperListener: CallWrapperListener? = null

    /**
     * Every change to this field goes through setState, which notifies the listener only when the
     * value really changes.
     */
    private var callStatus: CallStatus = CallStatus.CREATED
    /**
     * Free-form key/value data set by callers; entries stored under EXTRA_KEY_CALL_CID and
     * EXTRA_KEY_CALL_TYPE override the native call's id and type.
     */
    private val extraInfo: MutableMap<String, String> = LinkedHashMap()
    /**
     * Stays null until the first termination is classified; after that, updateTerminatedReason
     * never replaces it.
     */
    private var terminatedReason: M800CallTerminatedReason? = null
    private var voiceQuality: CallQuality = CallQuality.UNDEFINED
    /**
     * Only its signaling state is read, to decide whether hold and unhold can be sent now or must
     * wait.
     */
    private var peerConnection: PeerConnection? = null

    /**
     * Written by switchNetworkChange; while it is true, networkQualityReport reports NO_NETWORK
     * whatever level the engine gives.
     */
    private val isNetworkOff = AtomicBoolean(false)

    /**
     * Set only by reject(), so that a termination without a known reason on a call that never
     * connected is classified as REJECT rather than CANCEL.
     */
    private val isRejected = AtomicBoolean(false)

    /**
     * Records which deferred request is pending, so the shared delayHoldRunnable knows whether to
     * hold or unhold.
     */
    private var delayHoldAction: DelayHoldAction? = null

    private enum class DelayHoldAction {
        DELAY_HOLD,
        DELAY_UNHOLD
    }

    /**
     * The handler used for the timeout and the delayed hold/unhold actions of a call.
     */
    private var timeOutHandler: CallOutCallWrapper.CallWrapperHandler = handler ?: CallOutCallWrapperHandlerImpl()

    private lateinit var dir: M800CallControl.Direction

    /**
     * Runs DEALY_HOLD_UNHOLD ms after hold or unhold was deferred. It checks the state again,
     * because the call may have changed during the delay, and then clears the pending action
     * whether or not it acted.
     */
    private var delayHoldRunnable: Runnable = object : Runnable {
        override fun run() {
            if (getState() == CallStatus.TALKING && delayHoldAction == DelayHoldAction.DELAY_HOLD) {
                logger.i(TAG, "delay hold")
                call.hold()
            } else if (getState() == CallStatus.HELD && delayHoldAction == DelayHoldAction.DELAY_UNHOLD) {
                logger.i(TAG, "delay unhold")
                call.unhold()
            }

            logger.i(TAG,"clear delayHoldAction")
            delayHoldAction = null
        }
    }


    /**
     * Posted from init; it ends a call that has not reached TALKING within TIMEOUT ms, and hangup
     * does nothing if the call is already terminated or destroyed.
     */
    private val timeoutRunnable: Runnable = object : Runnable {

        override fun run() {
            hangup("timeout")
        }
    }

    /**
     * Maps the native direction to the SDK enum; any value other than Incoming counts as OUTGOING.
     */
    private fun initCallDirection(){
        dir = if(call.direction() == M800Call.M800CallDirection.Incoming){
            M800CallControl.Direction.INCOMING
        }else{
            M800CallControl.Direction.OUTGOING
        }
    }

    /**
     * Runs after all property initializers, so the handler and runnables already exist when the
     * timeout is posted; dir is set here and must be set before any getDirection call.
     */
    init {
        timeOutHandler.postDelayed(timeoutRunnable, TIMEOUT)
        call.addCallDelegate(this)
        initCallDirection()
    }

    /**
     * Returns true for status 0, TEMPORARILY_UNAVAILABLE or DECLINED; any other status is treated
     * as an error by updateTerminatedReason.
     */
    private fun isTerminatedNormally(status: Int): Boolean {
        val isNormal:() -> Boolean = {
            if((status == 0
                        ||status == SipTerminatedCode.TEMPORARILY_UNAVAILABLE.toInt()
                        || status == SipTerminatedCode.DECLINED.toInt())) true else false
        }
        return isNormal()
    }

    /**
     * For outgoing calls, DECLINED maps straight to REJECT and TEMPORARILY_UNAVAILABLE maps to
     * TIMEOUT; every other case, including all incoming calls, is classified from the reason
     * strings.
     */
    private fun processNormalTermination(status: Int, userInfo: Map<String, String>?): M800CallTerminatedReason {
        // A missing Cause gives 0; a Cause that is not numeric makes toInt throw.
        val cause: Int = userInfo?.get("Cause")?.toInt() ?: 0

        if(getDirection() == M800CallControl.Direction.OUTGOING && status == SipTerminatedCode.DECLINED.toInt()){
            return M800CallTerminatedReason(M800CallResult.REJECT, "reject", status, cause)
        }

        if(getDirection() == M800CallControl.Direction.OUTGOING &&  status == SipTerminatedCode.TEMPORARILY_UNAVAILABLE.toInt() ){
            return M800CallTerminatedReason(M800CallResult.TIMEOUT, "timeout", status, cause)
        }
        return processNormalTerminationByReason(status, userInfo)
    }

    /**
     * The server's "Reason" is preferred over the local "TerminatedReason", and double quotes are
     * removed from both. For example, Reason "\"hangup\"" gives "remote hangup", while only
     * TerminatedReason "hangup" gives "local hangup". Unknown reasons fall back to timing: a call
     * that never connected and ran for at least TIMEOUT ms is TIMEOUT; a shorter one is REJECT if
     * reject() was called, otherwise CANCEL; a connected call is HANGUP.
     */
    private fun processNormalTerminationByReason(status: Int, userInfo: Map<String, String>?): M800CallTerminatedReason {

        val cause: Int = userInfo?.get("Cause")?.toInt() ?: 0
        // The call counts as connected only when the native established time is not the epoch
        // value 0.
        val isEstablished = establishedTime().time != 0L
        val rresonFromServer: String? = userInfo?.get("Reason")?.replace("\"","")
        val reasonFromClient: String? = userInfo?.get("TerminatedReason")?.replace("\"","")
        var reasonTmp: String = rresonFromServer ?: reasonFromClient ?: ""
        logger.i(TAG,"processNormalTermination: reason=$reasonTmp, remoteReason=${rresonFromServer}, localReason=${reasonFromClient}")
        val result: M800CallResult
        when (reasonTmp) {
            "cancel",
            "auto_reject" -> {
                result = M800CallResult.CANCEL
            }
            "hangup" -> {
                // When the server and client reasons are both "hangup", the check matches the
                // server value first, so the result is labelled "remote".
                reasonTmp = if(reasonTmp == rresonFromServer) "remote $reasonTmp" else "local $reasonTmp"
                result = M800CallResult.HANGUP
            }
            "BLIND_TRANSFER" -> {
                result = M800CallResult.HANGUP
            }
            "MEDIA_TIMEOUT" -> {
                reasonTmp = if(reasonTmp == rresonFromServer) "remote $reasonTmp" else "local $reasonTmp"
                result = M800CallResult.MEDIA_TIMEOUT
            }
            "ATTENDED_TRANSFER" -> {
                result = M800CallResult.HANGUP
            }
            else -> {
                // For example, start 0 and end 120000 give a duration of 120000, which is at least
                // TIMEOUT (100000), so an unconnected call gets "timeout".
                val duration: Long = endTime().time - startTime().time
                logger.i(TAG, "processNormalTermination : call duration time ="+ duration)
                if(!isEstablished) {
                    if(duration >= TIMEOUT){
                        result = M800CallResult.TIMEOUT
                        reasonTmp = "timeout"
                    } else {
                        if(isRejected.get()){
                            result = M800CallResult.REJECT
                            reasonTmp = "reject"
                        } else{
                            result = M800CallResult.CANCEL
                            reasonTmp = "cancel"
                        }
                    }
                } else {
                    result = M800CallResult.HANGUP
                    reasonTmp = "hangup"
                }
            }
        }
        return M800CallTerminatedReason(result, reasonTmp, status, cause)
    }

    /**
     * Gets the current [CallStatus] of the object.
     */
    fun getState(): CallStatus {
        // Returns the status under a lock, so that setState and other callers share one view of
        // it.
        return synchronized(callStatus) { return callStatus }
    }

    override fun getMT5CallId(): String {
        // The engine's own call id, returned even when an id is stored under EXTRA_KEY_CALL_CID.
        return call.callID()
    }

    override fun getCallId(): String {
        // Prefers the id stored under EXTRA_KEY_CALL_CID and falls back to the native call id.
        return getExtraInfo(EXTRA_KEY_CALL_CID) ?: call.callID()
    }

    override fun isCanceled(): Boolean {
        // True once the call is TERMINATED or DESTROYED; hangup and cancel use it to avoid acting
        // on a call that has already ended.
        return getState() == CallStatus.TERMINATED || getState() == CallStatus.DESTROYED
    }


    private fun setCallQuality(newQuality: CallQuality) {
        synchronized(voiceQuality) {
            // Notifies the listener only on a real change, passing both the old and the new
            // quality.
            if (this.voiceQuality != newQuality) {
                val oldQuality = this.voiceQuality

                this.voiceQuality = newQuality
                callWrapperListener?.onVoiceQualityChanged(this, oldQuality, newQuality)
            }
        }
    }


    /**
     * Updates the call terminated reason.
     */
    private fun updateTerminatedReason(status: Int, userInfo: Map<String, String>?) {

        // The first classification wins, and later termination reports are only logged.
        // callWillDestroy fills in UNKNOWN only if nothing was classified before.
        if (terminatedReason != null) {
            logger.e(TAG, "updateTerminatedReason : already terminated "+
                    "result="+terminatedReason?.terminatedResult+", reason="+terminatedReason?.terminatedReason)
        } else {
            terminatedReason = if (isTerminatedNormally(status)) {
                processNormalTermination(status, userInfo)
            } else {
                // Handle other error
                val cause = userInfo?.get("Cause")?.toInt() ?: 0
                // For non-normal statuses, the engine's "Status" text becomes the reason shown to
                // the user, with a generic message when it is absent.
                val errorMessage: String = userInfo?.get("Status") ?: "Unknown terminated reason"

                logger.i(TAG, "Cause: $cause, status: $status")
                logger.i(TAG, "Handle other error, status = $cause , reason = $errorMessage")
                M800CallTerminatedReason(M800CallResult.ERROR, errorMessage, status, cause)
            }
            logger.i(TAG, "terminatedReason : result="+terminatedReason?.terminatedResult+", reason="+terminatedReason?.terminatedReason)
        }
    }

    /*---------------------------------------------------------------------------------------------
     * Getter/Helper methods
     *---------------------------------------------------------------------------------------------*/
    override fun setPeerConnection(peerConnection: PeerConnection?) {
        // Only its signaling state is read later, by hold and unhold; a null connection always
        // sends those requests down the delayed path.
        this.peerConnection = peerConnection

    }

    override fun setPeerConnectionListener(handler: PeerConnectionListener?) {

    }

    override fun isRemoteBusy(): Boolean {
        // True only when the "remote_busy" entry parses as true (case-insensitive "true"); a
        // missing or other value gives false.
        return extraInfo.get("remote_busy")?.toBoolean() ?: false
    }

    override fun setTerminateReason(data: Map<String, Any>) {

    }

    override fun getRemoteDisplayName(): String? {
        return call.remoteDisplayName
    }

    override fun callFailedToReconnect(call: M800Call?, attempts: Int) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callFailedToReconnect"))
        }
    }

    override fun callEvLocalSurfaceViewCreated(call: M800Call?, view: SurfaceView?) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callEvLocalSurfaceViewCreated"))
        }
    }

    override fun callFailedToPlayFilePlayback(call: M800Call?) {
        logger.d(TAG, "callFailedToPlayFilePlayback")
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callFailedToPlayFilePlayback"))
        }
    }

    override fun callMediaStreamLost(call: M800Call?, media: M800Call.M800CallMediaType?, code: Long) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaStreamLost"))
        }
    }

    override fun callStartPlayingFilePlayback(call: M800Call?) {
        logger.d(TAG, "callStartPlayingFilePlayback")
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callStartPlayingFilePlayback"))
        }
    }

    override fun callMediaRouteChanged(call: M800Call?, media: EMsmeMediaType?) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaRouteChanged"))
        }
    }

    override fun callEvRemoteSurfaceViewCreated(call: M800Call?, view: SurfaceView?) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callEvRemoteSurfaceViewCreated"))
        }
    }

    override fun callMediaRemoved(call: M800Call?, media: M800Call.M800CallMediaType?, code: Long) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaRemoved"))
        }
    }
    override fun callRestartPlayingFilePlayback(call: M800Call?) {
        logger.d(TAG, "callRestartPlayingFilePlayback")
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callRestartPlayingFilePlayback"))
        }
    }
    override fun callMediaAccepted(call: M800Call?, media: M800Call.M800CallMediaType?, code: Long) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaAccepted"))
        }
    }

    override fun callMediaRejected(call: M800Call?, media: M800Call.M800CallMediaType?, code: Long) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaRejected"))
        }
    }

    override fun callUnHoldByRemote(call: M800Call?) {
        logger.i(TAG, "callUnHoldByRemote")
    }

    override fun callAnswering(call: M800Call?) {
        logger.d(TAG, "callAnswering")
    }
    override fun callMediaStreamResumed(call: M800Call?, media: M800Call.M800CallMediaType?, code: Long) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaStreamResumed"))
        }
    }

    override fun setState(newState: CallStatus){
        if (newState >= CallStatus.TALKING){
            timeOutHandler.removeCallbacks(timeoutRunnable)
        }

        val old: CallStatus = callStatus

        if (old != newState) {
            synchronized(old) {
                callStatus = newState
            }

            callWrapperListener?.onCallStateChanged(this, callStatus, null)
        }
    }

    override fun isDisconnectByNetwork(): Boolean {
        return call.isDisconnectByNetwork()
    }
    override fun addExtraInfo(key: String, value: String) {
        extraInfo.put(key, value)
    }

    override fun removeExtraInfo(key: String) {
        extraInfo.remove(key)
    }

    override fun getExtraInfo(key: String): String?{
        return extraInfo.get(key)
    }

    override fun getRemoteAddress(): String {
        val carrier: String? = call.remoteCarrier()
        // Joins the number and the carrier with "@", for example "123" and "x" give "123@x"; with
        // a null or empty carrier, only the number is returned.
        if(carrier.isNullOrEmpty()){
            return call.remotePhoneNumber()
        }
        return call.remotePhoneNumber() + "@" + call.remoteCarrier()
    }

    override fun setRemoteAnswerSdp(data: Map<String, Any>){

    }

    override fun askReInvite(data: Map<String, Any>) {

    }

    override fun setRemoteOfferSdp(data: Map<String, Any>){

    }

    override fun setRemoteIceCandidate(data: Map<String, Any>){

    }

    override fun initPeerConnection(forceCreate: Boolean, isCreateOffer: Boolean, data: Map<String, Any>?){

    }

    /*---------------------------------------------------------------------------------------------
     * Call lifecycle methods.
     *---------------------------------------------------------------------------------------------*/


    override fun setRemotePreAnswerSdp(data: Map<String, Any>){

    }

    override fun dial() {
        // Dialing is allowed only once, on an outgoing call still in CREATED; in any other case it
        // only logs a warning.
        if (getDirection() == M800CallControl.Direction.OUTGOING
                && getState() == CallStatus.CREATED) {
            logger.i(TAG, "dial")
            (call as M800CallImpl).dial()
        } else {
            logger.w(TAG,"Trying to invoke dial on an ${dir} call, callStatus=${callStatus}")
        }
    }

    override fun transitToEstablished() {
        // Moves an incoming call from CREATED to ESTABLISHED, which makes answer and reject
        // allowed.
        if (getDirection() == M800CallControl.Direction.INCOMING
                && getState() == CallStatus.CREATED) {
            setState(CallStatus.ESTABLISHED)
        } else {
            logger.e(TAG, "transitToEstablished, direction=${getDirection()}, callStatus=${callStatus}")
        }
    }

    override fun answer(){
        // An incoming call can be answered only from ESTABLISHED.
        if (getDirection() == M800CallControl.Direction.INCOMING
                && getState() == CallStatus.ESTABLISHED) {
            logger.i(TAG, "answer")
            (call as M800CallImpl).answer()
        } else {
            logger.w(TAG,"Trying to invoke answer on an ${dir}, callStatus=${callStatus}")
        }
    }

    override fun getDirection(): M800CallControl.Direction {
        return dir
    }

    override fun cancel(result: M800CallResult?) {
        // Only an outgoing call that has not yet terminated or been destroyed can be cancelled.
        if(getDirection() == M800CallControl.Direction.OUTGOING && !isCanceled()){
            logger.i(TAG, "cancel")
            (call as M800CallImpl).cancel()
        }else{
            logger.w(TAG,"Trying to invoke cancel on an ${dir} call, callStatus=${callStatus}")
        }
    }

    override fun reject(){
        if (getDirection() == M800CallControl.Direction.INCOMING
                && getState() == CallStatus.ESTABLISHED) {
            logger.i(TAG, "reject")
            // The flag is set before the native reject, so it is already visible when the
            // termination is classified.
            isRejected.set(true)
            (call as M800CallImpl).reject("reject")
        } else {
            logger.w(TAG,"Trying to invoke reject on an ${dir}, callStatus=${callStatus}")
        }
    }

    override fun hangup(reason: String?){
        // Calls that are already TERMINATED or DESTROYED are skipped, so the timeout and a user
        // hangup cannot both end the call.
        if(!isCanceled()){
            logger.i(TAG, "hangup : reason="+reason)
            call.hangup(reason,false)
        }
     }

    /*---------------------------------------------------------------------------------------------
     * Call on-the-fly operation methods.
     *---------------------------------------------------------------------------------------------*/


    override fun hold(){
        // Holds at once only while TALKING with a STABLE signaling state. If the call is TALKING
        // but signaling is busy or there is no peer connection, the hold is deferred by
        // DEALY_HOLD_UNHOLD ms; in any other state it is ignored.
        if (getState() == CallStatus.TALKING && (peerConnection?.signalingState()
                        == PeerConnection.SignalingState.STABLE)){
            logger.i(TAG, "hold")
            call.hold()
        } else {
            if(getState() == CallStatus.TALKING){
                logger.i(TAG,"send hold delay in $DEALY_HOLD_UNHOLD ms")
                delayHoldAction = DelayHoldAction.DELAY_HOLD
               timeOutHandler.postDelayed(delayHoldRunnable,DEALY_HOLD_UNHOLD)
            }
        }
    }


    override fun unhold(){
        // Mirrors hold: it unholds at once only from HELD with STABLE signaling; otherwise, while
        // HELD, the same runnable is posted with DELAY_UNHOLD.
        if (getState() == CallStatus.HELD && (peerConnection?.signalingState()
                        == PeerConnection.SignalingState.STABLE)){
            logger.i(TAG, "unhold")
            call.unhold()
        } else {
            if(getState() == CallStatus.HELD){
                logger.i(TAG,"send unhold delay in $DEALY_HOLD_UNHOLD ms")
                delayHoldAction = DelayHoldAction.DELAY_UNHOLD
                timeOutHandler.postDelayed(delayHoldRunnable, DEALY_HOLD_UNHOLD)
            }
         }

    }

    override fun callHoldByRemote(call: M800Call?) {
        logger.i(TAG, "callHoldByRemote")
        if (call != null) {
            // A remote hold moves the status to REMOTE_HELD, which is not TALKING, so local hold
            // and sendDtmf are refused until talking resumes.
            setState(CallStatus.REMOTE_HELD)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callHoldByRemote"))
        }
    }

    override fun switchNetworkChange(isReachable: Boolean) {
        logger.d(TAG, "switchNetworkChange : isReachable="+ isReachable)
        // Stores whether the network is down, to be used by the next quality report.
        isNetworkOff.set(!isReachable)
    }

    override fun networkQualityReport(call: M800Call?, voiceQualityLevel: Long, videoQualityLevel: Long) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The session id is added only when the call and its id are not null, so performance logs
        // can be linked to the call.
        call?.callID()?.let { map.put("sessionId", it) }
        logger.c("M800CallPerformance", map, "networkQualityReport : call=${call?.callID()}, voiceQualityLevel=$voiceQualityLevel, videoQualityLevel=$videoQualityLevel")
        if (call != null) {
            // No network overrides the reported level
            val quality: CallQuality = if (isNetworkOff.get()) CallQuality.NO_NETWORK else CallQuality.fromLevel(voiceQualityLevel)
            logger.c("M800CallPerformance", map, "networkQualityReport : oldQuality=$voiceQuality, newQuality=$quality")
            setCallQuality(quality)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in networkQualityReport"))
        }
    }

    /**
     * Called whenever a new media is about to be added to a call.
     */
    override fun callNewMediaOffer(call: M800Call?, media: M800Call.M800CallMediaType?) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callNewMediaOffer"))
        }
    }
    override fun callUnholdByLocal(call: M800Call?) {
        logger.i(TAG, "callUnholdByLocal")
        if (call != null) {
            // UNHELD marks a local unhold; callBeginTalking keeps this status instead of returning
            // to TALKING.
            setState(CallStatus.UNHELD)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callUnholdByLocal"))
        }
    }

    override fun callReconnecting(call: M800Call?, attempts: Int, isPeerReconnecting: Boolean) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callReconnecting"))
        }
    }
    /**
     * Called whenever an outbound call starts trying to reach remote peer.
     */
    override fun callDial(call: M800Call?) {
        logger.i(TAG, "callDial")
        if (call != null) {
            // TRYING is the first status after CREATED for an outgoing call; it is still below
            // TALKING, so the timeout stays active.
            setState(CallStatus.TRYING)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callDial"))
        }
    }

    override fun callProgress(call: M800Call?, code: Int, userInfo: Map<String, String>) {
        logger.d(TAG, "callProgress")
        if (call == null) {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callProgress"))
        } else {
            //Do nothing
        }
    }

    override fun callWillDestroy(call: M800Call?) {
        logger.i(TAG, "callWillDestroy")
        if (call != null) {
            // Makes sure getTerminatedReason is never null once the call is destroyed, even if
            // callTerminated never came.
            if(terminatedReason == null){
                terminatedReason = M800CallTerminatedReason(M800CallResult.UNKNOWN, "Unknown terminated reason",0, 0)
            }
            setState(CallStatus.DESTROYED)
            // The delegate is removed after the final DESTROYED notification, so no later engine
            // callbacks reach this object.
            call.removeCallDelegate(this)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callWillDestroy"))
        }
    }

    /**
     * Called when the call has been terminated.
     */
    override fun callTerminated(call: M800Call?, status: Int, userInfo: Map<String, String>?) {
        // The reason is stored before the status changes to TERMINATED, so a listener reacting to
        // that change can read it through getTerminatedReason.
        logger.i(TAG, "callTerminated status="+status)
        if (call != null) {
            updateTerminatedReason(status, userInfo)
            setState(CallStatus.TERMINATED)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callTerminated"))
        }
    }

    /**
     * Called whenever a call status gets to Established
     */
    override fun callEstablishing(call: M800Call?) {
        logger.i(TAG, "callEstablishing")
        if (call != null) {
            // For an incoming call this gives the same status that transitToEstablished sets;
            // after it, setState will ignore that call as no change.
            setState(CallStatus.ESTABLISHED)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callEstablishing"))
        }
    }

    /**
     * Called whenever the call's media security gets turned on/off.
     */
    override fun callMediaSecurity(call: M800Call?, isSecure: Boolean) {
        if (call != null) {
            TODO("not implemented")
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callMediaSecurity"))
        }
    }

    /**
     * Called before the call's media starts
     */
    override fun callWillStartMedia(call: M800Call?, mediaType: Long) {
        logger.i(TAG, "callWillStartMedia : mediaType="+mediaType)
        if (call != null) {
            // Media is reported as VIDEO only when the code equals the ordinal of the engine's
            // VIDEO media type; any other code is reported as AUDIO.
            callWrapperListener?.onMediaWillStart(this, if(mediaType == M800Call.M800CallMediaType.M800_CALL_MEDIA_TYPE_VIDEO.ordinal.toLong()) M800CallControl.Media.VIDEO
            else M800CallControl.Media.AUDIO)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callWillStartMedia"))
        }
    }

    /**
     * Called when the call has begun talking
     */
    override fun callBeginTalking(call: M800Call?) {
        logger.i(TAG, "callBeginTalking state = " + getState())
        // Entering TALKING also clears the pending call timeout in setState; when the status is
        // UNHELD, the begin-talking event is ignored.
        if (call != null && getState() != CallStatus.UNHELD) {
            setState(CallStatus.TALKING)
        } else if(call == null){
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callBeginTalking"))
        }
    }

    /**
     * Called when the call has held by local
     */
    override fun callHoldByLocal(call: M800Call?) {
        logger.i(TAG, "callHoldByLocal")
        if (call != null) {
            // HELD is the only status from which unhold and the delayed unhold act.
            setState(CallStatus.HELD)
        } else {
            callWrapperListener?.onCallError(this, M800CallSdkException(M800CallSdkError.CALL_NULL_OBJECT, "Got a null call object in callHoldByLocal"))
        }
    }









    override fun setCallWrapperListener(listener: CallWrapperListener?) {
        // Replaces any earlier listener; passing null stops all notifications.
        this.callWrapperListener = listener
    }

    override fun getDisplayName(): String? {
        return call.displayName
    }

    override fun getCallType(): CallType {
        // The extra info holds a CallType ordinal as a decimal string; when it is missing or
        // matches neither value, the native call type is used.
        val type = getExtraInfo(EXTRA_KEY_CALL_TYPE)
        logger.i(TAG, "getCallType : type ="+ type+", callType=" + call.callType())
        if(type == CallType.OFFNET.ordinal.toString()){
            return CallType.OFFNET
        }else if(type == CallType.ONNET.ordinal.toString()){
            return CallType.ONNET
        }

        // This when has no else branch, because both native types are mapped.
        return when(call.callType()) {
            M800Call.M800CallType.Offnet -> CallType.OFFNET
            M800Call.M800CallType.Onnet -> CallType.ONNET
        }
    }

    override fun getVoiceQuality(): CallQuality {
        // Read without the lock that setCallQuality uses.
        return voiceQuality
    }

    /**
     * Returns the date when the call started
     */
    override fun startTime(): Date {
        return call.startTime()
    }

    /**
     * Returns the date when the call was established
     */
    override fun establishedTime(): Date {
        return call.establishedTime()
    }

    /**
     * Returns the date when the call ended
     */
    override fun endTime(): Date {
        return call.endTime()
    }

    override fun sendDtmf(digits: String): Boolean {
        // DTMF is sent only while TALKING; in any other status, including HELD and UNHELD, nothing
        // is sent and false is returned.
        if (getState() == CallStatus.TALKING) {
            logger.i(TAG, "sendDtmf : digits="+ digits+" and call is talking")
            call.sendDTMF(digits)
            return true
        } else {
            logger.w(TAG,"sendDtmf : failed, digits="+ digits +", callStatus=${callStatus}")
            return false
        }
    }

    override fun getTerminatedReason(): M800CallTerminatedReason? {
        // Null until termination is classified or the call is destroyed.
        return terminatedReason
    }
}
