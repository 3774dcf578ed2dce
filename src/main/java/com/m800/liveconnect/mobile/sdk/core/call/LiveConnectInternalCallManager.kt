/*
 * Declares the SIP account and an engagement call method that returns a Throwable instead of
 * throwing it; only toNumber, roomId, identifier and customInfoKey lack defaults.
 */
package com.m800.liveconnect.mobile.sdk.core.call

interface LiveConnectInternalCallManager {

    val sipAccount: String

    fun makeEngagementCall(
            toNumber: String,
            roomId: String,
            identifier: String,
            autoRecord: Boolean? = false,
            prepareCallResultData: Map<String, Any>? = null,
            customInfoKey: String,
            isRedirect: Boolean = false): Throwable?
}
