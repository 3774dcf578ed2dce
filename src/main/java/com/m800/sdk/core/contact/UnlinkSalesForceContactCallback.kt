/*
 * Converts the reply to an unlink request into a contact: an error is passed on with a null
 * contact, and a result is wrapped in M800ContactImpl.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class UnlinkSalesForceContactCallback(
    private val callback: (M800Contact?, Throwable?) -> Unit,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback.invoke(null, throwable)
        } else {
            // A reply without an error but with no data or no result is still reported as a
            // failure, with a null contact and an INVALID_DATA "No result" error.
            data?.result?.let {
                callback.invoke(M800ContactImpl(it), null)
            } ?: callback.invoke(
                null, M800ApiErrorException(M800Error.INVALID_DATA, "No result")
            )
        }
    }

}
