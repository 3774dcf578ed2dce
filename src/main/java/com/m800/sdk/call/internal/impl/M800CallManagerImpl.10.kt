package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.getMissingPermissions
import com.m800.sdk.call.internal.util.network.M800NetWorkManager
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.internal.wrapper.LCCallWrapperImpl
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapper
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapperImpl
import com.m800.sdk.call.internal.wrapper.callout.ConferenceCallOutCallWrapperImpl
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Call manager: reacts to authentication and network changes, runs pre-call checks,
// and handles transfer and 3PCC notifications.
// Members used here but declared elsewhere in the class:
//   val context: Context
//   private fun release()
//   val callSessions: List<M800CallSession>
//   private fun notifyError(exception: CinnoxCallSdkException)
//   fun createCallOutHandler(): CallOutCallWrapper.CallWrapperHandler
internal class M800CallManagerImpl(private val m800Core: M800Base) : M800CallManager,
  CallEngine.CallEngineListener,
  M800NotificationListener,
  CallSessionManager.CallFlowListener,
  M800PhoneStateListener.PhoneStateChangeListener,
  M800AuthenticationListener,
  NetworkStateListener,
  M800EventSubscriber {
  override val TAG: String = M800CallManagerImpl::class.java.simpleName
  override val m800Context: M800Context = m800Core.getM800Context()
  override val logger: M800Logger = m800Context.logger

  // Assigned during construction of the class.
  private val callSessionManager: CallSessionManager
  private val callEngine: CallEngine
  private var isNetworkOff = false
  private var lastNetworkDisconnectTime: Long = 0

  override fun onAuthenticationStateChanged(state: CinnoxAuthenticationState) {
    logger.i(TAG, "onAuthenticationStateChanged : state=${state}")
    // Both Unauthorised and any AuthorisationRevoke variant release the manager.
    if (state == CinnoxAuthenticationState.Unauthorised || state is CinnoxAuthenticationState.AuthorisationRevoke) {
      logger.i(TAG, "onAuthenticationStateChanged release")
      // release runs on the main dispatcher, whatever thread delivered the auth callback.
      CoroutineScope(Dispatchers.Main).launch {
        release()
      }
    }
  }

  fun makeCallPreChecking(
    roomId: String,
    includeVideo: Boolean,
  ): CinnoxCallSdkException? {
    logger.d(TAG, "makeCallPreChecking")
    if (!this.isUserLogin()) {
      logger.e(TAG, "makeCallPreChecking : isUserLogin = false")
      return CinnoxCallSdkException(CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
        "No login user to continue operation")
    }
    val preSession = getCallSessionByRoomId(roomId)

    // Only an existing OUTGOING session in the same room blocks the new call. An incoming session
    // in that room lets the check continue.
    if (preSession?.callInfo?.direction == CinnoxCallSession.Direction.OUTGOING) {
      logger.w(TAG, "makeCallPreChecking : already has call with same roomId")
      return CinnoxCallSdkException(CinnoxCallSdkError.CALL_REPEATED, "Failed to create call")
    }

    // Video permissions are checked only when includeVideo is true.
    val requestdRequirePermissions = getMissingPermissions(context, includeVideo)
    if (requestdRequirePermissions.isNotEmpty()) {
      // Missing permissions throw instead of returning an error, so callers must handle this
      // exception separately from the returned result.
      throw UnsupportedOperationException("makeCall operation is unsupported when missing permissions: $requestdRequirePermissions")
    }
    // A null return means every check passed.
    return null
  }

  private fun notifyMakeCallError(
    preCheckResult: CinnoxCallSdkException,
    isOffnet: Boolean = false,
    isConference: Boolean = false,
    includeVideo: Boolean = false,
  ) {
    // CALL_REPEATED is not reported, since the existing outgoing call is still valid. Every other
    // pre-check error is reported with a GA error type.
    if (preCheckResult.sdkError != CinnoxCallSdkError.CALL_REPEATED) {
      // Order matters: no network wins over call type. Offnet is checked before conference, and
      // conference before video. For example, an offline offnet video call is reported as
      // LocalNoNetwork.
      val errorType = when {
        isNetworkOff -> CallSessionGAInfo.ErrorType.LocalNoNetwork
        isOffnet -> CallSessionGAInfo.ErrorType.SipEngineNotReadyOffnet
        isConference -> CallSessionGAInfo.ErrorType.SipEngineNotReadyConference
        includeVideo -> CallSessionGAInfo.ErrorType.SipEngineNotReadyVideo
        else -> CallSessionGAInfo.ErrorType.SipEngineNotReadyOnnet
      }
      notifyError(CinnoxCallSdkException(preCheckResult.sdkError,
        preCheckResult.appendMessage,
        error = CallSessionGAInfo(
          status = CallSessionGAInfo.Status.Error,
          errorType = errorType,
          errorMessage = preCheckResult.appendMessage,
          callId = null)))
    }
  }

  fun isUserLogin(): Boolean = m800Core.m800AuthenticationManager.isUserLogin

  /**
   * True while at least one session is tracked, whatever its state.
   */
  fun isInCalls(): Boolean = callSessionManager.callSessions.isEmpty().not()

  override fun onNetworkLost(current: Boolean, networkSize: Int) {
    val networkType = M800NetWorkManager.getCurrentNetworkState(context)
    logger.w("M800CallPerformance", "onNetworkLost, current: $current, networkState = ${networkType.name}")
    // The network counts as off only when no networks remain. Losing one of several only switches
    // sessions using the current state.
    isNetworkOff = networkSize == 0
    if (isNetworkOff) {
      // Records when the last network was lost. onNetworkAvailable resets this to 0.
      lastNetworkDisconnectTime = Date().time
    }

    // Every session is assumed to be an InternalCallSession. Any other implementation would throw
    // ClassCastException here.
    callSessionManager.callSessions.forEach {
      (it as InternalCallSession).switchNetworkChange(!isNetworkOff)
    }
  }

  override fun onNetworkAvailable() {
    isNetworkOff = false
    lastNetworkDisconnectTime = 0
    callSessionManager.callSessions.forEach {
      (it as InternalCallSession).switchNetworkChange(!isNetworkOff)
    }
  }

  override fun onNetworkChange() {
    callSessionManager.callSessions.forEach {
      (it as InternalCallSession).onNetworkConnectionChange()
    }
  }

  /**
   * Polls up to 5 times with a 100 ms sleep between misses, so a miss blocks the calling thread
   * for about 500 ms in total (5 × 100 ms). This covers a notification that arrives before its
   * session is registered. A null id never matches, but it still waits the full 500 ms.
   */
  private fun getCallSessionByCallId(lcc5Id: String?): M800CallSession? {
    val checkCount = 5
    repeat(checkCount) {
      val session = callSessionManager.callSessions.find {
        lcc5Id != null && it.callInfo.callId == lcc5Id
      }
      if (session != null) return session
      logger.w(TAG, "getCallSessionByCallId. no sessions found, wait 100 ms to check again")
      // Thread.sleep blocks the caller, so this must not run on the main thread.
      Thread.sleep(100)
    }

    return null
  }

  private fun getCallSessionByRoomId(roomId: String?): M800CallSession? {
    // A null or empty room id never matches, so a call with no room is never treated as repeated.
    if (roomId.isNullOrEmpty()) {
      return null
    }
    return callSessions.find { it.callInfo.roomId == roomId }
  }

  suspend fun getCallEntryService(): CallEntryService {
    // Assumes m800Core is an M800InternalCore; otherwise the cast throws.
    return (m800Core as M800InternalCore).getRetrofitService(CallEntryService::class.java)
  }

  private fun createCallOutFakeCall(callType: CinnoxCallSession.CallType): CallWrapper {
    return CallOutCallWrapperImpl(CallOutCallWrapper.generateCallOutFakeId(),
      callType,
      logger,
      handler = createCallOutHandler())
  }

  private fun callError(callSession: M800CallSession) {
    // Internal sessions hang up with an "error" reason. Other sessions get a non-immediate hangup.
    if (callSession is InternalCallSession) {
      callSession.hangup("error")
    } else {
      callSession.hangup(immediately = false)
    }
  }

  private fun createCallWrapper(callEntryService: CallEntryService?, cid: String?): CallWrapper? {

    // A blank cid or a missing service is reported as UNKNOWN and yields null. The caller must
    // handle the absent wrapper.
    if (cid.isNullOrBlank() || callEntryService == null) {
      notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
        "Create push incoming call failed",
        error = CallSessionGAInfo(
          status = CallSessionGAInfo.Status.Error,
          errorType = CallSessionGAInfo.ErrorType.UnknownFail,
          errorMessage = "Create push incoming call failed",
          callId = cid)))
      logger.e(TAG, "Create push incoming call failed.\ncid=$cid, callEntryService=$callEntryService")
      return null
    }
    return LCCallWrapperImpl(m800Context.provision.serviceId,
      cid,
      CinnoxCallSession.Direction.INCOMING,
      logger,
      callEntryService,
      m800Context,
      null,
      callEngine.peerConnectionFactory,
      callEngine.sdpMediaConstraints,
      null)
  }

  private fun createConferencePushCall(cid: String): ConferenceCallOutCallWrapperImpl {
    return ConferenceCallOutCallWrapperImpl(cid, logger)
  }

  private fun handleAttendedCallTransfer(data: M800Notification) {
    val newCallId = data.data["newCallId"] as String?
    val originCallId = data.data["originCallId"] as String?
    val targetRoomId = data.data["targetRoomId"] as String?
    val targetCallType = data.data["targetCallType"] as String?
    val pstnNumber = data.data["partnerPstnNumber"] as String?

    val session = getCallSessionByCallId(originCallId)
    if (session is InternalCallSession) {
      logger.d(TAG,
        "handleAttendedCallTransfer, getCallSessionByMT5ID: " +
          "lcc5CallId: $originCallId, change to " +
          "newCallId:$newCallId, targetRoomId = $targetRoomId," +
          "targetCallType = $targetCallType")
      // Only the exact string "offnet" gives OFFNET. Any other value, including null or a
      // different case, falls back to ONNET.
      val callType =
        if (targetCallType == "offnet") CinnoxCallSession.CallType.OFFNET else CinnoxCallSession.CallType.ONNET
      // Both the target room and the new id must be non-empty. Otherwise the session is left
      // unchanged and no error is reported.
      if (!targetRoomId.isNullOrEmpty() && !newCallId.isNullOrEmpty()) {
        session.swapTransferCallInfo(targetRoomId, newCallId, callType, pstnNumber)
      }
    } else {
      notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
        "handleAttendedCallTransfer fail",
        error = CallSessionGAInfo(
          status = CallSessionGAInfo.Status.Error,
          errorType = CallSessionGAInfo.ErrorType.UnknownFail,
          errorMessage = "handleAttendedCallTransfer fail",
          callId = originCallId)))
      logger.e(TAG, "handleAttendedCallTransfer, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
    }
  }

  private fun handleBlindCallTransfer(data: M800Notification) {
    val originCallId = data.data["originCallId"] as String?
    val targetRoomId = data.data["targetRoomId"] as String?
    val targetCallType = data.data["targetCallType"] as String?

    val session = getCallSessionByCallId(originCallId)
    // The PSTN number is read after the lookup, so it reflects the map as it is once polling ends.
    // Only that map entry is used for the swap.
    val pstnNumber = data.data["partnerPstnNumber"] as String?
    if (session is InternalCallSession) {
      logger.d(TAG,
        "handleBlindCallTransfer, getCallSessionByMT5ID: " +
          "lcc5CallId: $originCallId, targetRoomId = $targetRoomId, targetCallType = $targetCallType")
      val callType =
        if (targetCallType == "offnet") CinnoxCallSession.CallType.OFFNET else CinnoxCallSession.CallType.ONNET
      // A blind transfer keeps the original call id and passes originCallId as the id to swap in.
      // An attended transfer uses newCallId instead.
      if (!targetRoomId.isNullOrEmpty() && !originCallId.isNullOrEmpty()) {
        session.swapTransferCallInfo(targetRoomId, originCallId, callType, pstnNumber)
      }
    } else {
      notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
        "handleBlindCallTransfer fail",
        error = CallSessionGAInfo(
          status = CallSessionGAInfo.Status.Error,
          errorType = CallSessionGAInfo.ErrorType.UnknownFail,
          errorMessage = "handleBlindCallTransfer fail",
          callId = originCallId)))
      logger.e(TAG, "handleBlindCallTransfer, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
    }
  }

  private fun handle3pccEvent(type: String, data: M800Notification) {
    // The safe casts `as?` turn a non-String value into null instead of throwing. The transfer
    // handlers use `as String?`, which throws ClassCastException on a wrong type.
    val originCallId = data.data["originCallId"] as? String
    val transferTypeString = data.data["transferType"] as? String
    val transferType = M800CallSession.TransferType3pcc.fromString(transferTypeString)

    val session = getCallSessionByCallId(originCallId)
    if (session is InternalCallSession) {
      logger.d(TAG,
        "handle3pccEvent, getCallSessionByMT5ID: lcc5CallId: $originCallId, transferType = $transferTypeString")

      // Unknown 3PCC type strings map to a null event type, and they are still forwarded to the
      // session rather than dropped.
      val eventType = when (type) {
        "c_3pcc.start" -> M800CallSession.EventType3pcc.START
        "c_3pcc.end" -> M800CallSession.EventType3pcc.END
        else -> null
      }
      val event = M800CallSession.Event3pcc(eventType, transferType)
      session.handle3pccEvent(event)
    } else {
      notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
        "handle3pccEvent fail",
        error = CallSessionGAInfo(
          status = CallSessionGAInfo.Status.Error,
          errorType = CallSessionGAInfo.ErrorType.UnknownFail,
          errorMessage = "handle3pccEvent fail",
          callId = originCallId)))
      logger.e(TAG, "handle3pccEvent, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
    }
  }
}
