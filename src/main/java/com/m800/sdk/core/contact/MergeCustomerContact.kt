/*
 * Asks the contact service to merge a customer contact and hands back the merged contact or an
 * error through the callback. The request is addressed by the contact's master id when it is
 * present, falling back to its eId. The whole contact is sent as the request body.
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
 * This file contains internal implementations of [M800ContactManagerImpl]
 */

/**
 * Merge a customer contact, addressed by its master id or else its eId
 */
internal fun M800ContactManagerImpl.mergeCustomerContact(contact: ContactData.GetContactDataResult, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
    GlobalScope.launch {
        // Three failure paths each report an invalid-data error: no contact service, neither id
        // set, or a response with no result.
        getContactService()?.run {
            (contact.masterId ?: contact.eId)?.let { contactId ->
                mergeCustomerContact(contactId, contact)
                        .enqueue(object : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(m800Context) {
                            override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
                                // Transport or API errors pass through unchanged, with a null
                                // contact.
                                if (throwable != null) {
                                    callback(null, throwable)
                                } else {
                                    data?.result?.let {
                                        callback(M800ContactImpl(it), null)
                                    } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                                }
                            }
                        })
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
        } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
