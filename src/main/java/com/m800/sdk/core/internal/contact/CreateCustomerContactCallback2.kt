/*
 * Delivers a contact response to a callback taking a contact, validation errors and an error.
 * Failures are forwarded as they are, except for an M800ApiErrorException with code 6020907. For
 * that exception, a result stored in its acceptableResult under ACCEPTABLE_RESULT_M800_CONTACT
 * supplies validation errors that accompany the throwable. Otherwise a non-null result becomes an
 * M800ContactImpl, and a missing one becomes an INVALID_DATA "No result" error.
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

internal class CreateCustomerContactCallback2(
    private val callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        when {
            throwable != null -> {
                // Both conditions must hold. Any other exception class or code skips the lookup
                // and reports the throwable with a null validation list.
                if (throwable is M800ApiErrorException &&
                    throwable.code == 6020907) {
                    // try to get acceptableResult
                    val acceptableResult =
                        throwable.acceptableResult?.getParcelable<ContactData.GetContactDataResult?>(
                            CreateCustomerContactCallback2.ACCEPTABLE_RESULT_M800_CONTACT
                        )
                    // A found result contributes only its validation errors, each wrapped in
                    // M800ValidationErrorImpl. Its contact data is not turned into an M800Contact
                    // here.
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
            // Success path: the throwable was null and the payload has a result, so only the
            // contact slot is filled.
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
         * The key read from the exception's acceptableResult. Lookups with any other key return
         * null and fall into the no-validation-error branch.
         */
        const val ACCEPTABLE_RESULT_M800_CONTACT = "acceptableResult"
    }
}
