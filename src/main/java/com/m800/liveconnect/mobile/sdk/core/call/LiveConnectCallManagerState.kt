/*
 * Lists the call manager's states and turns a state name back into its constant.
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectCallManagerState {
  CREATED,
  REFRESHING,
  CONNECTING,
  CONNECTED,
  DISCONNECTING,
  DISCONNECTED,
  DESTROYED;

  companion object {
    /**
     * Converts name to call manager state
     */
    fun fromName(name: String): LiveConnectCallManagerState? {
      for (state in LiveConnectCallManagerState.values()) {
        // Matching is exact and case-sensitive, so "connected" finds nothing and returns null
        // without throwing.
        if (state.name == name) {
          return state
        }
      }
      return null;
    }
  }
}
