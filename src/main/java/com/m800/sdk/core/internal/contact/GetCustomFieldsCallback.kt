/*
 * Turns a network reply that lists external custom fields into public field objects, and passes
 * either that list or an error to the stored callback.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetCustomFieldsCallback(
    private val callback: (result: List<LiveConnectExternalCustomField>?, error: Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<ContactData.ExternalCustomFieldData>>>(context) {

    /**
     * A transport error is passed on unchanged and wins over any data. A null reply or a null
     * result becomes INVALID_DATA "No result", while an empty list is still a success with an
     * empty list.
     */
    override fun onApiResponseResult(data: ApiResponse<List<ContactData.ExternalCustomFieldData>>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
            return
        }

        val result = data?.result
        if (result != null) {
            callback(result.map { LiveConnectExternalCustomFieldImpl(it) }, null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }
}
