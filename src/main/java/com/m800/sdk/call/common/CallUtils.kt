package com.m800.sdk.call.common

import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.core.internal.error.M800ApiErrorException

object CallUtils {

    /**
     * Only M800ApiErrorException is mapped by code; any other throwable becomes SDK_API_ERROR.
     */
    fun getCallEntryApiErrorCode(throwable: Throwable): M800CallSdkError =
        if (throwable is M800ApiErrorException) {
            when (throwable.code) {
                // permission denied
                4030000 -> M800CallSdkError.ERROR_CODE_PERMISSION_DENIED
                // call id repeated
                9000146 -> M800CallSdkError.CALL_REPEATED
                9000129 -> M800CallSdkError.CALL_CONFLICT
                // plan overflow
                9000133, 9000134, 9000135 -> M800CallSdkError.MESSAGE_OVERFLOW_PLAN
                else -> M800CallSdkError.NETWORK_ERROR
            }
        } else M800CallSdkError.SDK_API_ERROR
}
