/*
 * Maps a Unit-bodied response to a boolean callback: false with the throwable when one arrives,
 * true and null otherwise. The data argument is ignored, so an empty response alone never signals
 * failure.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class DeleteNativePhonebookCallback(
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
