/*
 * Maps the upsert-contact response to a three-part callback exactly as
 * CreateCustomerContactCallback does: a contact on success, or an error with any validation errors
 * the server attached.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

class UpsertCustomerContactCallback(private val callback: (result: M800Contact?, error: List<M800ValidationError>?, throwable: Throwable?) -> Unit, context: M800Context)
    : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
        // Validation errors are read only from an M800ApiErrorException with that code whose
        // acceptableResult bundle holds a GetContactDataResult under the acceptableResult key;
        // other failures reach the plain error call.
        if (throwable != null) {
            (throwable as? M800ApiErrorException)?.let {
                // For this error code the server attaches the rejected contact with its validation errors
                if (it.code == 6020907) {
                    (it.acceptableResult?.getParcelable("acceptableResult") as ContactData.GetContactDataResult?)?.let {
                        // Null when the attached result lists no validation errors, which leaves
                        // the caller with only the throwable.
                        val validationError = it.validationError?.map { M800ValidationErrorImpl(it) }
                        callback(null, validationError, throwable)
                        return
                    }
                }
            }
            callback(null, null, throwable)
            return
        }

        if (data?.result != null) {
            callback(M800ContactImpl(data.result), null, null)
            return
        }

        callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
    }
}
