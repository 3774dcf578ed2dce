package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

/**
 * Hands an API response to a result callback: an error as it is, a response as the value that
 * transform makes of it.
 */
internal abstract class M800ResponseCallback<T : ApiResponse<*>, R>(
    private val callback: (R?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<T>(context) {

    abstract fun transform(body: T): R?

    override fun onApiResponseResult(data: T?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            callback(data?.let { transform(it) }, null)
        }
    }
}
