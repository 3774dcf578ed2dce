/*
 * Sends either a create or an upsert of a customer contact and reports the outcome through one
 * three-part callback.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData
import retrofit2.Call

internal suspend fun M800ContactManagerImpl.createCustomerContactRequest(contactId: String?, contact: ContactData.GetContactDataResult, callback: (result: M800Contact?, error: List<M800ValidationError>?, throwable: Throwable?) -> Unit) {
    getContactService()?.let {
        val call: Call<ApiResponse<ContactData.GetContactDataResult>>
        val responseCallback: ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>
        // A null contactId creates a new contact; any id instead upserts the contact with that id,
        // using UpsertCustomerContactCallback, which handles the response the same way.
        if (contactId == null) {
            call =  it.createCustomerContact(contact)
            responseCallback = CreateCustomerContactCallback(callback, m800Context)
        } else {
            call = it.upsertCustomerContact(contactId, contact)
            responseCallback = UpsertCustomerContactCallback(callback, m800Context)
        }
        call.enqueue(responseCallback)
        return
    } ?: run {
        callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
