/*
 * Internal call interface, separate from LiveConnectCallManager, offering engagement calls and a
 * nullable SIP account.
 */
package com.m800.sdk.call

interface LiveConnectInternalCallManager {

    /**
     * Unlike makeOffnetCall, toNumber is required and roomId, identifier and customInfoKey have no
     * defaults.
     */
    suspend fun makeEngagementCall(
        toNumber: String,
        roomId: String?,
        identifier: String?,
        autoRecord: Boolean? = false,// Whether to enable auto record
        prepareCallResultData: Map<String, Any>? = null,
        customInfoKey: String?,
        isRedirect: Boolean = false
    ): Throwable?

    val sipAccount: String?

}
