/*
 * Reports a contact response through a three-slot callback: contact, validation errors, error.
 * Ordinary failures are passed straight through. An M800ApiErrorException with code 6020907 is
 * first searched for an attached result, and that result's validation errors are mapped and
 * delivered alongside the error. A response carrying a result yields only a contact. A response
 * without one yields an INVALID_DATA error.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800ValidationErrorImpl
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class CreateCustomerContactCallback1(
    private val callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        when {
            throwable != null -> {
                // Only this type and code pair triggers the lookup. Every other throwable reaches
                // the final else branch and gets a null validation list.
                if (throwable is M800ApiErrorException &&
                    throwable.code == 6020907) {
                    // try to get acceptableResult
                    val acceptableResult =
                        throwable.acceptableResult?.getParcelable<ContactData.GetContactDataResult?>(
                            CreateCustomerContactCallback1.ACCEPTABLE_RESULT_M800_CONTACT
                        )
                    // When a result is attached, its validationError list is wrapped item by item
                    // in M800ValidationErrorImpl. If that list is null, null is passed on. The
                    // contact slot stays null because an error is being reported.
                    if (acceptableResult != null) {
                        // acceptableResult not null
                        val validationError = acceptableResult.validationError?.map {
                            M800ValidationErrorImpl(it)
                        }
                        callback.invoke(null, validationError, throwable)
                        return
                    } else {
                        // acceptableResult is null
                        callback.invoke(null, null, throwable)
                    }
                } else {
                    // throwable is not M800ApiErrorException or has another code
                    callback.invoke(null, null, throwable)
                }
            }
            // Reached only when no throwable arrived. The error and validation slots are both null
            // on success.
            data?.result != null -> callback.invoke(
                M800ContactImpl(data.result),
                null,
                null
            )
            else -> callback.invoke(
                null,
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA, "No result"
                )
            )
        }
    }

    companion object {
        /**
         * Key passed to getParcelable on the exception's acceptableResult. It must equal the key
         * used when that value was stored, or the lookup yields null.
         */
        const val ACCEPTABLE_RESULT_M800_CONTACT = "acceptableResult"
    }
}
