/*
 * Holds a missed call's ids and result; any field may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.call

data class LiveConnectMissedCallInfo(
    val callId: String?,
    val roomId: String?,
    val callResult: LiveConnectCallResult?
)
