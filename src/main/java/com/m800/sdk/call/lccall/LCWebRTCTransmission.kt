package com.m800.sdk.call.lccall

/**
 * This enum class specifies the transmission setting used in the WebRTC connection.
 */
internal enum class LCWebRTCTransmission(val value: String, val mode: Int) {
  /**
   * Communication uses ICE servers
   */
  ICE("ice", 1),
  
  /**
   * Communication uses relay
   */
  RELAY("relay", 0);
  
  companion object {
    /**
     * Returns null for any mode other than 0 or 1.
     */
    fun fromModeValue(mode: Int): LCWebRTCTransmission? {
      return values().find { it.mode == mode }
    }
    /**
     * Matches the exact lowercase string; null or other casing gives null.
     */
    fun fromStringValue(value: String?): LCWebRTCTransmission? {
      return values().find { it.value == value }
    }
  }
}
