/*
 * Sends a transfer of the given contact ids to a target staff, with the ids wrapped in
 * TransferData, and reports through TransferContactCallback. When the call chain yields null, the
 * callback gets false and an INVALID_DATA error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData

internal suspend fun M800ContactManagerImpl.transferContactWithService(
    callback: (Boolean, Throwable?) -> Unit,
    contactIds: List<String>,
    targetStaff: String
) {
    getContactService()?.transferContact(targetStaff, ContactData.TransferData(contactIds))?.enqueue(
            TransferContactCallback(
                callback, m800Context
            )
        )
        ?: callback.invoke(
            false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
        )
}
