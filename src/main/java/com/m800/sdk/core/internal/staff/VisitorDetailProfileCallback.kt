/*
 * Builds a detailed visitor profile from a contact API result, tagging it with the service name
 * given at construction, and hands it to the callback or passes on the error.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.internal.visitor.LiveConnectDetailVisitorProfileImpl

internal class VisitorDetailProfileCallback(
    private val callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit,
    private val serviceName: String,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(response: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // The service name goes into every profile built here; a missing result gives a null
            // profile with no error.
            val visitorProfile =
                response?.result?.let { LiveConnectDetailVisitorProfileImpl(it, serviceName) }
            callback(visitorProfile, null)
        }
    }
}
