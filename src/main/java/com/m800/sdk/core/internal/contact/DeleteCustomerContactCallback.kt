/*
 * Reports the outcome of a request with a Unit body as true with no error, or false with the
 * throwable. The response itself is never inspected, so a null response without a throwable still
 * counts as success.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class DeleteCustomerContactCallback(
    private val callback: (Boolean, Throwable?) -> Unit, context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<Unit>?,
        throwable: Throwable?
    ) {
        when {
            throwable != null -> callback.invoke(false, throwable)
            else -> callback.invoke(true, null)
        }
    }
}
