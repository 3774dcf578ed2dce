/*
 * Turns the clone-contact response into one callback call with either a native contact container
 * or an error, never both.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

class CloneContactCallback(private val callback: (result: M800NativeContactContainer?, error: Throwable?) -> Unit, context: M800Context)
    : ApiResponseCallback<ApiResponse<ContactData.CloneContactResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ContactData.CloneContactResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        if (data?.result != null) {
            callback(data.result, null)
            return
        }

        // Reached when the call succeeded but the response or its result is null, so the caller
        // never gets two nulls.
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
    }
}
