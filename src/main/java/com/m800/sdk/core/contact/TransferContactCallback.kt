/*
 * Turns the reply to a contact transfer into a true-or-false result: any throwable gives false
 * with that error, otherwise true, whatever the response body holds.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class TransferContactCallback(
    private val callback: (Boolean, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(false, throwable)
        } else {
            callback.invoke(true, null)
        }
    }

}
