/*
 * Reports a contact response to a callback with contact, validation-error and error slots. A
 * throwable is passed through. When it is an M800ApiErrorException with code 6020907, a result
 * stored in its acceptableResult under ACCEPTABLE_RESULT_M800_CONTACT also supplies validation
 * errors for the second slot. Without a throwable, a non-null result becomes an M800ContactImpl. A
 * null result becomes an INVALID_DATA "No result" error.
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

internal class EditCustomerContactCallback(
    private val callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<ContactData.GetContactDataResult>?,
        throwable: Throwable?
    ) {
        when {
            throwable != null -> {
                // Any other exception class, or another code, goes to the final else branch with a
                // null validation list.
                if (throwable is M800ApiErrorException &&
                    throwable.code == 6020907) {
                    // try to get acceptableResult
                    val acceptableResult =
                        throwable.acceptableResult?.getParcelable<ContactData.GetContactDataResult?>(
                            ACCEPTABLE_RESULT_M800_CONTACT
                        )
                    // If no result is stored under the key, the error is still reported, just
                    // without validation errors.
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
            // Reached only with no throwable. Contact set, the other two slots null.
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
         * The key read here without a class prefix, resolving to this companion. It must match the
         * key under which the acceptableResult value was stored.
         */
        const val ACCEPTABLE_RESULT_M800_CONTACT = "acceptableResult"
    }
}
