/*
 * Exception holding an M800CallSdkError; its message shows the entry name, the code argument
 * (default -1, not sdkError.code) and appendMessage.
 */
package com.m800.sdk.call.error

import com.m800.sdk.call.common.CallSessionGAInfo

class M800CallSdkException(val sdkError: M800CallSdkError,
                           val appendMessage: String? = null,
                           val code: Int = -1, var gaInfo: CallSessionGAInfo? = null) : Exception("$sdkError, code: $code, appendMessage: $appendMessage")
