/*
 * Unshares a contact from the given staff, with the list wrapped in ShareData, and reports through
 * UnshareContactCallback. A null call chain yields false and an INVALID_DATA error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData

internal suspend fun M800ContactManagerImpl.unshareContactWithService(
    callback: (Boolean, Throwable?) -> Unit,
    targetStaffs: List<String>,
    contactId: String
) {
    getContactService()?.unshareContact(contactId, ContactData.ShareData(targetStaffs))?.enqueue(
            UnshareContactCallback(callback, m800Context)
        )
        ?: callback.invoke(
            false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
        )
}
