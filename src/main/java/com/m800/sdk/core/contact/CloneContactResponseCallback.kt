/*
 * Turns a contact-data API response into a callback that gets either a contact or an error, with
 * exactly one of the two non-null.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class CloneContactResponseCallback(private val callback: (contact: M800Contact?, error: Throwable?) -> Unit, context: M800Context) :
        ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(result: ApiResponse<ContactData.GetContactDataResult>?, error: Throwable?) {
        // An error takes precedence, so any result arriving with it is ignored.
        if (error != null) {
            callback.invoke(null, error)
        } else if (result?.result != null) {
            callback.invoke(M800ContactImpl(result.result), null)
        } else {
            // A null response or null result field with no error is reported as invalid data.
            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
