/*
 * Adapts an API response to an M800UpdateCallback. Any throwable gives false with that error,
 * otherwise true with no error, and the response data is never examined.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class UpdateCallback(private val callback: M800UpdateCallback, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {

        throwable?.let {
            callback.invoke(false, it)
            return
        }

        callback.invoke(true, null)
    }
}
