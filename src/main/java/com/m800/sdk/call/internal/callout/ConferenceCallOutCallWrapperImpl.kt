/*
 * Represents an incoming conference push call that answers by asking the call manager to place a
 * conference push call instead of handling WebRTC itself. Construction arms a 30-second
 * main-thread timer that hangs up with "timeout" unless answer, cancel, reject or hangup removes
 * it first. setConferenceData and setCallManager must be called before answer, or answer ends the
 * call with an error. Cancel, reject and hangup record an end time, and they and a failed answer
 * all finish in terminateSelf, which stores the terminated reason and reports TERMINATED then
 * DESTROYED. Peer-connection, SDP, hold and DTMF operations do nothing or only log a warning.
 */
package com.m800.sdk.call.internal.callout

import android.os.Handler
import android.os.Looper
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.CallWrapperListener
import com.m800.sdk.call.internal.M800InternalCallManager
import com.m800.sdk.call.internal.PeerConnectionListener
import com.m800.sdk.core.internal.logger.M800Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection
import java.lang.ref.WeakReference
import java.util.Date

internal val TAG =
  ConferenceCallOutCallWrapperImpl::class.java.simpleName

class ConferenceCallOutCallWrapperImpl(
  override val callId: String,
  private val logger: M800Logger
) :
  CallOutCallWrapper {

  /**
   * Bound to the main looper, so the timeout runnable runs on the main thread whatever thread
   * built this object.
   */
  private val handler = Handler(Looper.getMainLooper())
  private var callWrapperListener: CallWrapperListener? = null
  /**
   * Starts empty, so answer fails with an error result until setCallManager has supplied a manager
   * that is still reachable.
   */
  private var weakCallManager = WeakReference<M800CallManager>(null)

  private var conferenceId: String? = null
  private var dialNumber: String? = null
  private var roomId: String? = null
  private var startTime: Date? = null
  private var endTime: Date? = null

  override val callType = M800CallControl.CallType.PUSH_CALL
  override val direction = M800CallControl.Direction.INCOMING
  override val remoteAddress: String
    get() {
      logger.w(TAG, "Unsupport operation - getRemoteAddress")
      return ""
    }

  override var terminatedReason: M800CallTerminatedReason? = null
    private set
  override val remoteDisplayName: String?
    get() {
      logger.w(TAG, "Unsupport operation - getRemoteDisplayName")
      return null
    }
  override val mT5CallId: String
    get() = callId
  private var establishedTime: Date? = null
  /**
   * Stamps the established time only on the first call, then reports ESTABLISHED to the listener
   * if one is set.
   */
  override fun transitToEstablished() {
    establishedTime()
    callWrapperListener?.onCallStateChanged(this, CallStatus.ESTABLISHED, null)
  }

  override val voiceQuality: CallQuality
    get() {
      logger.w(TAG, "Unsupport operation - getVoiceQuality")
      return CallQuality.UNDEFINED
    }
  override val displayName: String?
    get() {
      logger.w(TAG, "Unsupport operation - getDisplayName")
      return null
    }

  // Hangs up with "timeout" if the call is not answered in time
  private val timeoutRunnable = object : Runnable {
    override fun run() {
      hangup("timeout")
    }
  }

  init {
    // The 30000 ms countdown starts at construction, not when answer or setConferenceData is
    // called.
    handler.postDelayed(timeoutRunnable, 30000L)
  }

  /**
   * Supplies the values answer needs, so it has to run before answer.
   */
  fun setConferenceData(id: String, dialNumber: String, roomId: String) {
    conferenceId = id
    this.dialNumber = dialNumber
    this.roomId = roomId
  }

  override fun answer() {
    logger.i(TAG, "answer")
    // Removing the timer first keeps a pending timeout from ending a call that answer is about to
    // place.
    handler.removeCallbacks(timeoutRunnable)
    startTime()

    val manager = weakCallManager.get()
    if (manager == null) {
      logger.e(TAG, "Can not get manager instance")
      terminateSelf(M800CallResult.ERROR, "CallAck answer failed")
    } else {
      val confId = conferenceId
      val dialNum = dialNumber
      // Both ids are needed to place the call. Failure terminates with ERROR. A manager that is
      // not an M800InternalCallManager is skipped by the safe cast, with no call placed and no
      // termination.
      if (confId == null || dialNum == null) {
        logger.e(TAG, "No conference id or dialnumber")
        terminateSelf(M800CallResult.ERROR, "CallAck answer failed")
      } else {
        (manager as? M800InternalCallManager)?.makeConferencePushCall(
          callId,
          confId,
          dialNum,
          roomId,
          false
        )
      }
    }
  }

  override fun askReInvite(data: Map<String, Any>) {
  }

  override fun dial() {
    logger.w(TAG, "Unsupport operation - dial")
  }

  override fun cancel(result: M800CallResult) {
    logger.i(TAG, "cancel")
    handler.removeCallbacks(timeoutRunnable)
    endTime()
    // terminateSelf runs on a Default-dispatcher coroutine, so listener callbacks arrive on a
    // background thread after cancel has returned.
    CoroutineScope(Dispatchers.Default).launch {
      terminateSelf(M800CallResult.CANCEL, "cancel")
    }
  }

  override fun hold() {
    logger.w(TAG, "Unsupport operation - hold")
  }

  /**
   * Set once. Later calls keep the first timestamp, so a second hangup or cancel does not move the
   * end time.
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

  override fun addExtraInfo(key: String, value: String) {
    extraInfo[key] = value
  }

  override val isDisconnectByNetwork = false
  override val isRemoteBusy = false

  override fun getExtraInfo(key: String): String? {
    return extraInfo[key]
  }

  override fun hangup(reason: String?) {
    handler.removeCallbacks(timeoutRunnable)
    logger.i(TAG, "hangup : reason=$reason")
    endTime()
    // Example: "timeout" ends synchronously with TIMEOUT, "reject" goes through reject and its
    // coroutine, and null ends with HANGUP and the text "hangup".
    when (reason) {
      "timeout" ->
        terminateSelf(M800CallResult.TIMEOUT, reason)
      "reject" ->
        reject()
      else -> {
        terminateSelf(M800CallResult.HANGUP, reason ?: "hangup")
      }
    }
  }

  override fun initPeerConnection(
    forceCreate: Boolean,
    isCreateOffer: Boolean,
    data: Map<String, Any>?
  ) {
  }

  override val isCanceled: Boolean
    get() {
      logger.w(TAG, "Unsupport operation - isCanceled")
      return false
    }

  /**
   * Like cancel, it records the end time now but reports termination later from a background
   * coroutine.
   */
  override fun reject() {
    logger.i(TAG, "reject")
    handler.removeCallbacks(timeoutRunnable)
    endTime()
    CoroutineScope(Dispatchers.Default).launch {
      terminateSelf(M800CallResult.REJECT, "reject")
    }
  }

  override fun removeExtraInfo(key: String) {
    extraInfo.remove(key)
  }

  override fun sendDtmf(digits: String): Boolean {
    logger.w(TAG, "Unsupport operation - sendDtmf")
    return false
  }

  override fun setCallManager(callManager: M800CallManager) {
    // Only a weak reference is kept, so this wrapper does not keep the manager alive.
    weakCallManager = WeakReference(callManager)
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

  /**
   * Set on the first answer. Later calls return that first timestamp.
   */
  override fun startTime(): Date {
    if (startTime == null) {
      startTime = Date(System.currentTimeMillis())
    }
    return startTime!!
  }

  override fun switchNetworkChange(isReachable: Boolean) {
    logger.w(TAG, "Unsupport operation - switchNetworkChange")
  }

  override fun unhold() {
    logger.w(TAG, "Unsupport operation - unhold")
  }

  /**
   * Declared after the methods that use it, but it is initialized during construction, before any
   * of them can be called. Adding an existing key replaces its value.
   */
  private val extraInfo = mutableMapOf<String, String>()

  fun terminateSelf(result: M800CallResult, reason: String) {
    // Stores the result and reason text, with both numeric fields set to 0.
    terminatedReason = M800CallTerminatedReason(result, reason, 0, 0)
    // TERMINATED is always sent before DESTROYED. Without a listener, nothing is reported, but
    // terminatedReason is still set.
    callWrapperListener?.onCallStateChanged(this, CallStatus.TERMINATED, null)
    callWrapperListener?.onCallStateChanged(this, CallStatus.DESTROYED, null)
  }
}
