/*
 * Reduces a Unit-bodied response to a success flag. A throwable gives false plus that throwable.
 * Anything else, including a null response, gives true with no error.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class EditNativePhonebookCallback(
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
