/*
 * Holds integer error codes as compile-time constants. Code can reach them only from inside the
 * module, through the companion object.
 */
package com.m800.sdk.core.call.service

internal class CallEntryErrorCode {

    companion object {

        const val NO_CALL_FUNCTIONS_AVAILABLE = 9000134
        const val CALL_CONFLICT = 9000129
        const val OFFNET_DISABLE = 9000135
        const val ONNET_DISABLE = 9000133

        const val CALL_REPEATED = 9000146
        const val ERROR_THE_CALL_IS_PICKED_UP = 9012300

        const val ERROR_XMS_FULL_LICENSE = 9011720
    }
}
