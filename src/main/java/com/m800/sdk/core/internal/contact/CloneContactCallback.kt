/*
 * Converts a contact response from ApiResponseCallback into one call of the supplied callback. The
 * callback gets either a wrapped M800Contact or an error, and exactly one of the two is non-null.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class CloneContactCallback(
    private val callback: (M800Contact?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        // The checks run in order. A throwable wins even when data is also present. A response
        // with a null result becomes an INVALID_DATA "No result" error, never a null contact with
        // no error.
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
