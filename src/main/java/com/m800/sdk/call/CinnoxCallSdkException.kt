/*
 * Wraps a CinnoxCallSdkError with optional detail text, a code that defaults to -1, and mutable
 * gaInfo; the message shows all but gaInfo.
 */
package com.m800.sdk.call

import com.m800.sdk.call.internal.ga.CallSessionGAInfo

class CinnoxCallSdkException(
    val sdkError: CinnoxCallSdkError,
    val appendMessage: String? = null,
    val code: Int = -1,
    var gaInfo: CallSessionGAInfo? = null
) : Exception("$sdkError, code: $code, appendMessage: $appendMessage")
