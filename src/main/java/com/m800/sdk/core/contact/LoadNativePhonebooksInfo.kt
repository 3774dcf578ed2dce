/*
 * Asks the contact service held by impl for native phonebook information and passes it to the
 * callback wrapped in M800NativePhonebooksInfoImpl. It passes a throwable instead when the call
 * fails, the response carries no result, or impl has no service.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.SyncContactData

suspend fun loadNativePhonebooksInfo(
    impl: M800ContactManagerImpl,
    callback: (nativePhonebooksInfo: M800NativePhonebooksInfo?, throwable: Throwable?) -> Unit
) {
    val service = impl.getContactService()
    if (service != null) {
        val call = service.getNativePhonebooksInfo()
        call?.enqueue(object :
            ApiResponseCallback<ApiResponse<SyncContactData.NativeContactsInfo>>(
                impl.m800Context
            ) {
            override fun onApiResponseResult(
                data: ApiResponse<SyncContactData.NativeContactsInfo>?,
                throwable: Throwable?
            ) {
                // A throwable from the call is passed on as is, and return keeps the wrapping step
                // below from running.
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }
                val result = data?.result
                // Only a non-null result is wrapped; a null response and a null result both end as
                // the No result error.
                if (result != null) {
                    callback(M800NativePhonebooksInfoImpl(result), null)
                } else {
                    callback(
                        null, M800ApiErrorException(
                            M800Error.INVALID_DATA, "No result"
                        )
                    )
                }
            }
        })
    } else {
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA, "Can not find service for csd"
            )
        )
    }
}
