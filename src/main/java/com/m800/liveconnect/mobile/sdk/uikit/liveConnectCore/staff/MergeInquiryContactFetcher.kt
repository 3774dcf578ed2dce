/*
 * Converts a contact-data API response into a LiveConnectContactImpl and passes it to the callback
 * given at construction. The nested ResponseCallback receives the response and reaches both the
 * callback and the manager's service id through the fetcher it holds. It calls the callback once
 * per response, with either a contact or an error, never both.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.contact.LiveConnectContactImpl
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

class MergeInquiryContactFetcher(
        private val manager: LiveConnectStaffManagerImpl,
        private val callback: (LiveConnectContactImpl?, Throwable?) -> Unit
) {
    internal class ResponseCallback(
            private val fetcher: MergeInquiryContactFetcher,
            context: LiveConnectContext
    ) : LiveConnectApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(context) {
        override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?, throwable: Throwable?) {
            // An error is reported first, and the response data is then ignored.
            throwable?.apply {
                fetcher.callback(null, throwable)
                return
            }

            // The contact is built from the result together with the service id from the manager's
            // provision.
            data?.result?.let {
                fetcher.callback(
                        LiveConnectContactImpl(
                                M800ContactImpl(it),
                                fetcher.manager.liveConnectContext.provision.serviceId
                        ),
                        null
                )
                return
            }

            // Reached when there was no error but the response or its result is null.
            fetcher.callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No result"))
        }
    }
}
