/*
 * Gives names to SIP response status codes in their standard classes: 4xx request failures, 5xx
 * server failures and 6xx global failures.
 */
package com.m800.sdk.call.common

class SipTerminatedCode {
    companion object {
        /**
         * These are plain val, not const val, so Java callers read each one through a getter.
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
