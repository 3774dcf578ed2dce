/*
 * Converts an associated-detail response into one callback call. The callback gets a
 * MaaiiConnectContactAssociatedDetailImpl built from the result, or an error, and exactly one of
 * the two is non-null.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.MaaiiConnectContactAssociatedDetail
import com.m800.sdk.core.contact.MaaiiConnectContactAssociatedDetailImpl
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetContactAssociatedDetailCallback(
    private val callback: (MaaiiConnectContactAssociatedDetail?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.ContactAssociatedDetailData>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.ContactAssociatedDetailData>?,
        throwable: Throwable?
    ) {
        // A throwable is checked first and wins over any data. A null response, or a response with
        // a null result, is turned into an INVALID_DATA "No result" error so the caller never gets
        // two nulls.
        when {
            throwable != null -> callback.invoke(null, throwable)
            data?.result != null -> callback.invoke(
                MaaiiConnectContactAssociatedDetailImpl(data.result),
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
