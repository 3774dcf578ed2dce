/*
 * Holds the call ID, room ID and result of a missed call, each of which may be null.
 */
package com.m800.sdk.core.call

data class LiveConnectMissedCallInfo(val callId: String?,
                                     val roomId: String?,
                                     val callResult: LiveConnectCallResult?)
