/*
 * Asks the server to merge a customer contact into an inquiry and reports the result through the
 * callback. The steps are: resolve the API service, build the contact data, then pick a contact
 * id. If the service or the id is missing, the callback gets null and an INVALID_DATA error, and
 * no request is sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.contact.makeCustomerContactData
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService

internal suspend fun LiveConnectStaffManagerImpl.mergeInquiryContact(
    callback: (LiveConnectCustomerContactProfileData?, Throwable?) -> Unit,
    profileData: LiveConnectCustomerContactProfileData,
    bossServiceId: String,
    inquiryId: String
) {
    // The core must be the internal type for this cast to succeed; without a service, the function
    // stops here.
    val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        ?: return callback(
            null,
            LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "Api service is not available")
        )

    val customerContactData = makeCustomerContactData(profileData)
    // Prefer the master id and fall back to the entity id
    val contactId = customerContactData.masterId ?: customerContactData.eId
    // For example, with masterId null and eId set, the eId is used; if both are null, the function
    // falls through to the error below.
    if (contactId != null) {
        // The call is asynchronous, so MergeInquiryContactCallback passes the result to the
        // callback later.
        apiService
            .mergeInquiryContact(organizationId = bossServiceId, inquiryId = inquiryId, contactId = contactId, contactInfo = customerContactData)
            .enqueue(
                MergeInquiryContactCallback(
                    callback = callback,
                    liveConnectContext = liveConnectContext
                )
            )
        // This return keeps the "No contact id" error from also reaching the callback after a
        // request has been queued.
        return
    }
    return callback(
        null,
        LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, errorMessage = "No contact id")
    )
}
