/*
 * Asks the server to delete the listed contact ids under one provider type, and reports success or
 * failure through DeleteCustomerContactCallback.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData

internal suspend fun M800ContactManagerImpl.deleteCustomerContactRequest(providerType: String, eIds: List<String>, callback: (result: Boolean, throwable: Throwable?) -> Unit) {
    getContactService()?.deleteCustomerContact(ContactData.DeleteData(providerType, eIds))
        ?.enqueue(DeleteCustomerContactCallback(callback, m800Context))
        ?: run {
            callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
}
