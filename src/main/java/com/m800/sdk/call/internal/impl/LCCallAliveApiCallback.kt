/*
 * Logs the outcome of a call-alive acknowledgement and reports no result to any caller, so a
 * failure leaves no trace beyond the log.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class LCCallAliveApiCallback(private val impl: M800CallManagerImpl, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // There are three outcomes: a transport error is logged with its throwable, code 0 is
        // logged as success, and a null body or any other code is logged as failure, with a
        // missing value printed as null.
        if (throwable != null) {
            impl.logger.e(impl.TAG, "handleLCCallAlive : ${throwable.message}", throwable)
        } else {
            if (data != null && data.code == 0) {
                impl.logger.i(impl.TAG, "sendAliveAck success")
            } else {
                impl.logger.e(
                    impl.TAG,
                    "sendAliveAck failed , http code = ${data?.code}, message = ${data?.message}"
                )
            }
        }
    }
}
