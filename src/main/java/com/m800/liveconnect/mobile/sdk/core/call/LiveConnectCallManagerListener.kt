package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Callbacks the call manager raises for call, state, network and permission events. Each returns a
 * Boolean to its caller; this interface does not define what that value means.
 */
interface LiveConnectCallManagerListener {
  /**
   * Called when an incoming call arrives.
   *
   * @param session The incoming call session.
   */
  public fun onIncomingCall(session: LiveConnectCallSession): Boolean

  /**
   * Called when an outgoing call is triggered.
   *
   * @param session The outgoing call session.
   */
  public fun onOutgoingCall(session: LiveConnectCallSession): Boolean

  /**
   * Called when call manager state changed.
   *
   * @param newState The new state of call manager.
   */
  public fun onStateChanged(newState: LiveConnectCallManagerState): Boolean

  /**
   * Called when ICE connection state changed.
   *
   * @param callSession The call session.
   * @param state The new state of ICE connection.
   * @param callId The call id.
   * @param lcc5CallId The LiveConnect call id.
   */
  public fun onIceConnectionChange(
    callSession: LiveConnectCallSession,
    state: String,
    callId: Long,
    lcc5CallId: String
  ): Boolean

  /**
   * Called when an error happened from call manager
   *
   * @param throwable The error that occurred
   */
  public fun onError(throwable: Throwable): Boolean

  /**
   * Called when a call is missed.
   *
   * @param info The call missed information.
   */
  public fun onMissedCall(info: LiveConnectMissedCallInfo): Boolean

  /**
   * Called when the SDK detects the network is temporarily disconnected.
   */
  public fun onReconnecting(): Boolean

  /**
   *  Report missing permissions
   *
   *  @param permissions missing permissions list
   */
  public fun onMissAppPermissions(permissions: Array<String>): Boolean

  /**
   * Called after callX.swapCall
   * @param callSession Call buddy session.
   * @param [throwable] throwable from callX error
   */
  public fun onSwapCallResult(
    callSession: LiveConnectCallSession,
    throwable: Throwable?
  ): Boolean
}
