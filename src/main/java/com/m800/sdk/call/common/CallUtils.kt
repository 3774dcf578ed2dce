/*
 * Converts a failure from a call-entry API request into a CinnoxCallSdkError.
 */
package com.m800.sdk.call.common

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.call.CinnoxCallSdkError

object CallUtils {

    /**
     * Only M800ApiErrorException codes are inspected, and any other throwable becomes
     * SDK_API_ERROR. An API error with an unlisted code becomes NETWORK_ERROR, so 9000134 gives
     * MESSAGE_OVERFLOW_PLAN but 9000136 gives NETWORK_ERROR.
     */
    fun getCallEntryApiErrorCode(throwable: Throwable): CinnoxCallSdkError =
        if (throwable is M800ApiErrorException) {
            when (throwable.code) {
                // permission denied
                4030000 -> CinnoxCallSdkError.ERROR_CODE_PERMISSION_DENIED
                // call id repeated
                9000146 -> CinnoxCallSdkError.CALL_REPEATED
                9000129 -> CinnoxCallSdkError.CALL_CONFLICT
                // plan overflow
                9000133, 9000134, 9000135 -> CinnoxCallSdkError.MESSAGE_OVERFLOW_PLAN
                else -> CinnoxCallSdkError.NETWORK_ERROR
            }
        } else CinnoxCallSdkError.SDK_API_ERROR
}
