/*
 * Turns the contact API response into one callback call per response: either an M800Contact built
 * from the returned result, or an error with no contact.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class MergeInquiryContactCallback(private val callback: (M800Contact?, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
        // Transport or API failures are passed through unchanged.
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        val result = data?.result
        if (result != null) {
            callback(M800ContactImpl(result), null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
