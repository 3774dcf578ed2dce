/*
 * Holds integer error codes as compile-time constants in a companion object, read as
 * CallEntryErrorCode.NAME.
 */
package com.m800.sdk.call.internal.service

class CallEntryErrorCode {
    companion object {
        const val ONNET_DISABLE = 9000133
        const val OFFNET_DISABLE = 9000135
        const val CALL_CONFLICT = 9000129
        const val CALL_REPEATED = 9000146
        const val NO_CALL_FUNCTIONS_AVAILABLE = 9000134
        const val ERROR_THE_CALL_IS_PICKED_UP = 9012300
    }
}
