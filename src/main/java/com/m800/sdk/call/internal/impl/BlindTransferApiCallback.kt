/*
 * Turns the outcome of a blind-transfer API request into a single (result, error) callback in
 * which only one side is non-null. A transport failure is passed on unchanged, while a missing
 * body or a non-zero response code is wrapped as a NETWORK_ERROR exception.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class BlindTransferApiCallback(
    private val callback: (result: Unit?, error: Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
        } else if (data == null) {
            callback.invoke(null, CinnoxCallSdkException(
                CinnoxCallSdkError.NETWORK_ERROR,
                "data is null"
            ))
        } else if (data.code != 0) {
            callback.invoke(null, CinnoxCallSdkException(
                CinnoxCallSdkError.NETWORK_ERROR,
                "blindTransferCall error http code: ${data.code}, message: ${data.message}"
            ))
        } else {
            callback.invoke(data.result, null)
        }
    }
}
