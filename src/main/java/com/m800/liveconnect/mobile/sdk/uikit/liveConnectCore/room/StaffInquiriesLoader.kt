/*
 * Fetches one page of a single staff member's inquiries and turns the response into an
 * InquiryDataStructure for the callback. The callback-based enqueue is made suspendable through
 * deferize, which StaffInquiryCallback completes. A missing service, a thrown request, a nonzero
 * response code or a failed mapping each ends in the callback with null data and an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.util.deferize

/**
 * Loads the inquiries of the staff with the given eid.
 */
internal suspend fun LiveConnectInquiryManagerImpl.loadStaffInquiries(
  eid: String,
  callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit,
  status: LiveConnectInquiryStatus?,
  sort: LiveConnectSortType,
  offset: Int,
  limit: Int,
  voiceMailOnly: Boolean,
  channel: LiveConnectInquiryChannel?,
  destination: LiveConnectInquiryDestination?
) {
  val apiService = getLiveConnectService()
  if (apiService == null) {
    callback(
      null,
      LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
    )
    return
  }

  // Inside the deferize block, this is the deferred that StaffInquiryCallback completes, so await
  // resumes with the response or rethrows its failure into the catch below.
  val response = try {
    deferize<ApiResponse> {
      apiService.getInquiries(
          m800Context.getProvision().getBossServiceId(),
          eid,
          status?.name?.toLowerCase(),
          sort.value,
          offset,
          limit,
          voiceMailOnly,
          channel?.value?.toLowerCase(),
          destination?.value?.toLowerCase()
      ).enqueue(StaffInquiryCallback(this, m800Context))
    }.await()
  } catch (e: Exception) {
    callback(
      null,
      e
    )
    return
  }

  // A nonzero code counts as a failure even though the request finished, and the code is carried
  // into the exception.
  if (response.code != 0) {
    callback(
      null,
      LiveConnectApiErrorException(LiveConnectError.NETWORK_ERROR, "Get inquiries failed. ${response.message}", response.code)
    )
    return
  }

  try {
    val total = response.total
    // Unchecked cast: a null result gives a null list while total is still passed on.
    val result = response.result as List<InquiryData.GetInquiryDataResult>?
    val list = result?.map {
      LiveConnectInquiryImpl(it, null, m800Context.provision.serviceId)
    }
    callback(
      LiveConnectInquiryManager.InquiryDataStructure(
        list,
        total
      ),
      null
    )
  } catch (e: Throwable) {
    // A failure while casting or mapping the results is reported to the callback instead of
    // propagating.
    callback(
      null,
      e
    )
  }
}
