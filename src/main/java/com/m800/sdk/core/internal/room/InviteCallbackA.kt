/*
 * Turns the outcome of an API call with a Unit result into a success flag: a throwable gives false
 * with that throwable, anything else gives true with no error, regardless of the body.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class InviteCallbackA(
        private val callback: (Boolean, Throwable?) -> Unit,
        context: M800Context):ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(false, throwable)
        } else {
            callback(true, null)
        }
    }
}
