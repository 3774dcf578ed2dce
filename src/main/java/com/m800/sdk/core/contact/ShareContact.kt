/*
 * Shares one contact with a list of staff identifiers and reports a boolean outcome. The call is
 * launched in a coroutine and returns immediately.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Share a contact with target staffs
 */
internal fun M800ContactManagerImpl.shareContact(targetStaffs: List<String>, contactId: String, callback: (result: Boolean, error: Throwable?) -> Unit) {
    GlobalScope.launch {
        getContactService()?.run {
            // The staff list is wrapped in a ShareData body, while the contact id addresses the
            // request.
            shareContact(contactId, ContactData.ShareData(targetStaffs))
                    .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                        // The response body is Unit, so success depends only on the absence of a
                        // throwable, and data is not inspected.
                        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                            if (throwable != null) {
                                callback(false, throwable)
                            } else {
                                callback(true, null)
                            }
                        }
                    })
        } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
