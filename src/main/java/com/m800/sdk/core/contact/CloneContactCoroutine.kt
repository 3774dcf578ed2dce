/*
 * Starts an asynchronous clone request for one contact id and sends its outcome to the caller's
 * callback through CloneContactCallback.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData

internal suspend fun M800ContactManagerImpl.cloneContactRequest(cloneContactEid: String, callback: (result: M800NativeContactContainer?, error: Throwable?) -> Unit) {
    getContactService()?.cloneContact(ContactData.CloneContactData(cloneContactEid))
            ?.enqueue(CloneContactCallback(callback, m800Context))
            ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
