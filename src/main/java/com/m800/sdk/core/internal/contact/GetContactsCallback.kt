/*
 * Converts a list-of-contacts response into one callback call with either a list of M800Contact or
 * an error. A null result counts as an INVALID_DATA error.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetContactsCallback(
    private val callback: (List<M800Contact>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<ContactData.GetContactDataResult>>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<List<ContactData.GetContactDataResult>>?,
        throwable: Throwable?
    ) {
        when {
            throwable != null -> callback.invoke(null, throwable)
            // Each element is wrapped in M800ContactImpl in response order. An empty list is
            // delivered as an empty list, not as an error.
            data?.result != null -> callback.invoke(
                data.result.map { M800ContactImpl(it) },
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
