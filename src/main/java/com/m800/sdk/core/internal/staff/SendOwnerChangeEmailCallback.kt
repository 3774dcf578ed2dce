/*
 * Relays the owner change-email response: errors pass on as (null, throwable), and any other
 * outcome wraps the response's result in LiveConnectChangeEmailResultImpl.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.AuthData

internal class SendOwnerChangeEmailCallback(private val callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit, context: M800Context): ApiResponseCallback<ApiResponse<AuthData.SendOwnerChangeEmailResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<AuthData.SendOwnerChangeEmailResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // data or its result may be null here and is handed to the wrapper as is, so success does
        // not guarantee a populated result.
        callback.invoke(LiveConnectChangeEmailResultImpl(data?.result), null)
    }
}
