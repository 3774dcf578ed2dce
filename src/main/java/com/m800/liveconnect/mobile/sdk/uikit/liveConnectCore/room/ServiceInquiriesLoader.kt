/*
 * Loads one page of inquiries for the whole service, but only after the given staff's fetched
 * profile shows the ADMIN role and an API service is available. Each failed check passes null data
 * and an error to the callback, then returns. The helper fetches report errors through lambdas
 * that write into the shared error variable, which the callback then receives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.staff.LiveConnectRole
import com.m800.sdk.core.staff.LiveConnectStaff

/**
 * Loads the inquiries of the whole service; only an admin staff may do this.
 */
internal suspend fun LiveConnectInquiryManagerImpl.loadServiceInquiries(
  liveConnectStaff: LiveConnectStaff,
  callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit,
  status: LiveConnectInquiryStatus?,
  sort: LiveConnectSortType,
  offset: Int,
  limit: Int,
  roomId: String,
  voiceMailOnly: Boolean,
  channel: LiveConnectInquiryChannel?,
  destination: LiveConnectInquiryDestination?
) {
  // Set by fetchServiceProfile's error lambda, because that call returns only the profile.
  var error: Throwable? = null
  val loggedInStaff = fetchServiceProfile(liveConnectStaff) { err ->
    error = err
  }
  // With no profile, the error the fetch reported is preferred, and INVALID_DATA is used only when
  // none was reported.
  if (loggedInStaff == null) {
    callback(
      null,
      error ?: LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No profile")
    )
    return
  }

  // Any role other than ADMIN is rejected with INVALID_GRANT_TYPE.
  if (loggedInStaff.role != LiveConnectRole.ADMIN) {
    callback(
      null,
      LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE)
    )
    return
  }

  val apiService = getLiveConnectService()
  if (apiService == null) {
    callback(
      null,
      LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
    )
    return
  }

  // Cleared so that an error left from the profile fetch cannot reach the final callback along
  // with the inquiry data.
  error = null
  val data = fetchInquiryDataStructure(
    apiService,
    status,
    sort,
    offset,
    limit,
    roomId,
    voiceMailOnly,
    channel,
    destination
  ) {
    error = it
  }
  // Data and error are passed exactly as the fetch left them, so the caller should check both.
  callback(data, error)
}
