/*
 * Holds the SIP status codes as Int properties in a companion object, read without an instance.
 */
package com.m800.sdk.call.internal.wrapper

// SIP response codes with which a call can end
class SipTerminatedCode {
  companion object {
    /**
     * These are val rather than const val, so Java callers read them through Companion getters,
     * and they cannot be used as annotation arguments.
     */
    val INVALID_CREDIT = 402
    val FORBIDDEN = 403
    val INVALID_NUMBER = 404
    val TIMEOUT_CANNOT_FIND_USER = 408
    val TEMPORARILY_UNAVAILABLE = 480
    val GONE = 410
    val CALL_DOES_NOT_EXIST = 481
    val INCOMPLETE_NUMBER = 484
    val USER_BUSY = 486
    val REQUEST_TERMINATED = 487
    val REMOTE_PARTY_DISABLE_NOTIFICATION = 501
    val SERVICE_UNAVAILABLE = 503
    val REQUIRE_UPGRADE = 505
    val DECLINED = 603
    val UNAUTHORIZED_NUMBER = 604
  }
}
