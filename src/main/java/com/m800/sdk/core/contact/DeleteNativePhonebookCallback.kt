/*
 * Converts a delete-phonebook response into a boolean callback: any response without a throwable
 * counts as success, since the body is never read, and a throwable yields false with that error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

class DeleteNativePhonebookCallback(private val callback: (result: Boolean, throwable: Throwable?) -> Unit, context: M800Context)
    : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(false, throwable)
            return
        }
        callback(true, null)
    }
}
