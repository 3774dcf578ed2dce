/*
 * Passes an API response on to the callback held by its M800RoomImplSetSpaceOwner: false plus the
 * throwable when the request failed, otherwise true with no error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal  class M800RoomImplSetSpaceOwnerCallback(private val owner: M800RoomImplSetSpaceOwner, context: M800Context) :
    ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            owner.callback.invoke(false, throwable)
            // Without this return, a failed response would also reach the success call below,
            // firing the callback twice.
            return
        }
        owner.callback.invoke(true, null)

    }
}
