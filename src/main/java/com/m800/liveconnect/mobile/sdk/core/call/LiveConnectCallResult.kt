/*
 * Gives each way a call can end a numeric code and turns a code back into its constant.
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectCallResult(val code: Int) {
  HANGUP(0),
  CANCEL(1),
  REJECT(2),
  TIMEOUT(3),
  ERROR(4),
  UNKNOWN(5),
  MEDIA_TIMEOUT(6),
  CANCEL_BY_OTHER_PERSON(7),
  CANCEL_BY_OTHER_DEVICE(8),
  API_FAIL(9),
  THE_CALL_IS_PICKED_UP(10);

  companion object {
    fun fromCode(code: Int): LiveConnectCallResult {
      values().forEach {
        if (it.code == code) {
          return it
        }
      }
      // Any code without a match, such as 42, returns UNKNOWN rather than null.
      return UNKNOWN
    }
  }
}
