/*
 * Callback for message connection state changes; the state passed in may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.message

interface LiveConnectMessageConnectionListener {

  fun onMessageConnectionChange(
      connectionState: LiveConnectConnectionState?
  )

  enum class LiveConnectConnectionState {
    CONNECTED,
    DISCONNECTED,
    CONNECTING
  }
}
