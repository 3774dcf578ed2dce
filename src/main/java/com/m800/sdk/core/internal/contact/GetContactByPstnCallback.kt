/*
 * Converts a contact response into one callback call carrying either an M800ContactImpl or an
 * error, never both. A missing result is reported as an INVALID_DATA "No result" error.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetContactByPstnCallback(
    private val callback: (M800Contact?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        // The throwable is tested before the payload, so a failure is reported even if partial
        // data arrived.
        when {
            throwable != null -> callback.invoke(null, throwable)
            data?.result != null -> callback.invoke(
                M800ContactImpl(data.result),
                null
            )
            else -> callback.invoke(
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA, "No result"
                )
            )
        }
    }

}
