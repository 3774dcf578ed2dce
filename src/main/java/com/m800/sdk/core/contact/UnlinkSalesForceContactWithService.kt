/*
 * Sends an unlink of the external contact eid, with the other eid wrapped in UnlinkContactData,
 * and hands the reply to UnlinkSalesForceContactCallback. A null call chain yields a null contact
 * and an INVALID_DATA error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.internal.network.service.data.ContactData

internal suspend fun M800ContactManagerImpl.unlinkSalesForceContactWithService(
    callback: (M800Contact?, Throwable?) -> Unit,
    unlinkExtContactEid: String,
    unlinkSfContactEid: String
) {
    getContactService()?.unlinkSalesForceContact(
            unlinkExtContactEid, ContactData.UnlinkContactData(unlinkSfContactEid)
        )?.enqueue(UnlinkSalesForceContactCallback(callback, m800Context))
        ?: callback.invoke(
            null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
        )
}
