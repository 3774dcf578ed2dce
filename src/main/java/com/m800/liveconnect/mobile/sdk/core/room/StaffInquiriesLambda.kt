/*
 * Fetches the inquiries visible to the staff member identified by eid and calls the callback
 * exactly once with either data or an error. Control runs from looking up the API service, through
 * StaffInquiriesDeferredLambda enqueuing the request and StaffInquiriesCallback completing the
 * deferred, to awaiting that deferred here. A successful response is then mapped into
 * LiveConnectInquiryImpl items and delivered with the total count. The constructor values are
 * public because StaffInquiriesDeferredLambda reads them from this instance to build the request.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

// Lambda function to get inquiries for Staff.
internal class StaffInquiriesLambda(
    val manager: LiveConnectInquiryManagerImpl,
    private val callback: (data: LiveConnectInquiryManager.InquiryDataStructure?, error: Throwable?) -> Unit,
    val eid: String,
    val status: LiveConnectInquiryStatus?,
    val sort: LiveConnectSortType,
    val offset: Int,
    val limit: Int,
    val voiceMailOnly: Boolean,
    val channel: LiveConnectInquiryChannel?,
    val destination: LiveConnectInquiryDestination?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val service = manager.getLiveConnectService() ?: run {
            callback(
                null,
                LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            )
            return
        }

        // Awaiting rethrows the throwable StaffInquiriesCallback completed the deferred with, so
        // network failures land here; only Exception subclasses are caught.
        val inquiries = try {
            deferize<ApiResponse<List<InquiryData.GetInquiryDataResult>>> {
                StaffInquiriesDeferredLambda(this@StaffInquiriesLambda, service)
                    .invoke(this)
            }.await()
        } catch (e: Exception) {
            callback(null, e)
            return
        }

        // Any non-zero code counts as failure: a response with code 5 and message "x" becomes a
        // NETWORK_ERROR "Get inquiries failed. x" carrying code 5.
        if (inquiries.code != 0) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "Get inquiries failed. " + inquiries.message, inquiries.code))
            return
        }

        // Mapping runs inside try so any failure building the items reaches the callback instead
        // of escaping invoke.
        try {
            val count = inquiries.total
            val inquiryDatas = inquiries.result

            // A null result yields a null item list rather than an empty one, and the total is
            // passed through unchanged.
            val inquiryScheduleItems = inquiryDatas?.map {
                LiveConnectInquiryImpl(
                    data = it,
                    staffId = null,
                    bossId = manager.liveConnectContext.provision.serviceId
                )
            }

            callback(LiveConnectInquiryManager.InquiryDataStructure(inquiryScheduleItems, count), null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
