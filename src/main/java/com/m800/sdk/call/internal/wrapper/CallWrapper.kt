package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.internal.call.service.CallEntryData
import java.util.Date

interface CallWrapper {

  val callId: String

  val callType: CinnoxCallSession.CallType

  val direction: CinnoxCallSession.Direction

  val terminatedReason: CinnoxCallTerminatedReason?

  val isCanceled: Boolean

  val isDisconnectByNetwork: Boolean

  val isRemoteBusy: Boolean

  /** Attempt to start the call by dialing. */
  fun dial(callConfig: CallEntryData.CallConfig? = null)

  fun setCallWrapperListener(listener: CallWrapperListener?)

  fun setPeerConnectionListener(handler: PeerConnectionListener?)

  fun setRemoteAnswerSdp(data: Map<String, Any>)

  fun setRemotePreAnswerSdp(data: Map<String, Any>)

  fun setRemoteOfferSdp(data: Map<String, Any>)

  fun setRemoteIceCandidate(data: Map<String, Any>)

  fun initPeerConnection(
    forceCreate: Boolean,
    isCreateOffer: Boolean,
    data: Map<String, Any>?
  )

  fun startTime(): Date?

  fun endTime(): Date?

  fun establishedTime(): Date?

  fun setTerminateReason(data: Map<String, Any>)

  fun sendDtmf(digits: String): Boolean

  /** Issue a cancel call request after dialing. */
  fun cancel(result: CinnoxCallResult? = null)

  /** Issue an answer call request when this call is being created. */
  fun answer()

  /** Issue an reject call request when this call is being created. */
  fun reject()

  /** Issue a hangup call request when this call is being established */
  fun hangup(reason: String?)

  fun onNetworkConnectionChange()

  fun hold()

  fun unhold()

  fun askReInvite(data: Map<String, Any>)

  fun removeExtraInfo(key: String)

  fun addExtraInfo(key: String, value: String)

  fun getExtraInfo(key: String): String?

  fun switchNetworkChange(isReachable: Boolean)

  fun transitToEstablished()

  fun setState(newState: CallStatus)
}
