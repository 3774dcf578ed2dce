/*
 * Turns the reply to a request to unlink a contact from SalesForce into a contact or an error. A
 * throwable is passed through with a null contact. A reply that carries a result is wrapped in
 * M800ContactImpl.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class M800ContactManagerImplUnlinkSalesForceContact11(private val callback: (M800Contact?, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult?>>(context) {
    override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult?>?, throwable: Throwable?) {
        if(throwable != null) {
            callback(null, throwable)
            return
        }
        else {
            // A reply with no throwable but a null body or a null result is reported as an
            // INVALID_DATA error, never as a null contact without an error.
            if(data?.result != null) {
                callback(M800ContactImpl(data.result!!), null)
                return
            }
            else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                return
            }

        }
    }

}
