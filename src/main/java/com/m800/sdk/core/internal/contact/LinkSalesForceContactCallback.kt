/*
 * Wraps the contact returned after a link request as a contact object for the stored callback, or
 * reports why none came back.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class LinkSalesForceContactCallback(
    private val callback: (result: M800Contact?, error: Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult?>>(context) {

    /**
     * The reply type allows a null result, so a call that succeeds but returns no contact is
     * reported as INVALID_DATA "No result" rather than as a null success.
     */
    override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult?>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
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
