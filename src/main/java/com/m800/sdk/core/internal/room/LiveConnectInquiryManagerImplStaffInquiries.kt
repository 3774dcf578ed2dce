/*
 * Builds an inquiry list request for a staff member from sort, status, paging and optional filter
 * values. It then enqueues the request on the API service under the provisioned service id and the
 * given eid. The function does not wait for the response. It returns once the call is enqueued,
 * and the caller learns the outcome by awaiting deferredResult, which the staff inquiries callback
 * completes with the response or fails with the error.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData.GetInquiryDataRequest
import com.m800.sdk.core.internal.network.data.InquiryData.GetInquiryDataResult
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun LiveConnectInquiryManagerImpl.requestStaffInquiries(
    deferredResult: CompletableDeferred<ApiResponse<List<GetInquiryDataResult>>>,
    sortBy: LiveConnectInquirySortBy?,
    status: LiveConnectInquiryStatus?,
    offset: Int,
    limit: Int,
    voiceMailOnly: Boolean,
    filter: LiveconnectInquiryFilter?,
    service: LiveConnectApiService,
    eid: String
) {
    // DEFAULT and a null sortBy both send a null sort, so only an explicit choice reaches the
    // request as its value string.
    val sortByStr = if (sortBy != LiveConnectInquirySortBy.DEFAULT) sortBy?.value else null
    // Lowercases in the root locale, so an enum name containing "I" gives the same value under
    // every device locale, for example Turkish.
    val statusStr = status?.name?.lowercase(Locale.ROOT)
    // With a null filter every filter field below is null, so the request carries only status,
    // paging, voicemail and sort.
    val nameRequest = filter?.nameRequest
    val caseIdRequest = filter?.caseIdRequest
    val originStr = filter?.origin?.value
    val channelRequest = filter?.channelRequest
    val durationRequest = filter?.durationRequest
    val createdStartAtRequest = filter?.createdStartAtRequest
    val createdEndAtRequest = filter?.createdEndAtRequest
    val destinationTypesRequest = filter?.destinationTypesRequest
    val destinationsRequest = filter?.destinationsRequest
    val handlePartiesRequest = filter?.handlePartiesRequest
    val labelOpStr = filter?.labelOp?.value
    val labelsRequest = filter?.labelsRequest
    val idleTimeRequest = filter?.idleTimeRequest
    val inCall = filter?.inCall
    val closedByRequest = filter?.closedByRequest
    val closedStartAtRequest = filter?.closedStartAtRequest
    val closedEndAtRequest = filter?.closedEndAtRequest
    // Several values change name here: nameRequest becomes staffHandledPartyName,
    // destinationTypesRequest becomes destinations, destinationsRequest becomes destinationId,
    // idleTimeRequest becomes agentIdleTime and inCall becomes enquiryInCall.
    val requestDataInquiry = GetInquiryDataRequest(
        status = statusStr,
        offset = offset,
        limit = limit,
        voicemail = voiceMailOnly,
        staffHandledPartyName = nameRequest,
        caseId = caseIdRequest,
        originType = originStr,
        channels = channelRequest,
        duration = durationRequest,
        createdStartAt = createdStartAtRequest,
        createdEndAt = createdEndAtRequest,
        destinations = destinationTypesRequest,
        destinationId = destinationsRequest,
        handleParties = handlePartiesRequest,
        labelOp = labelOpStr,
        labelIds = labelsRequest,
        agentIdleTime = idleTimeRequest,
        enquiryInCall = inCall,
        closedBy = closedByRequest,
        closedStartAt = closedStartAtRequest,
        closedEndAt = closedEndAtRequest,
        sort = sortByStr
    )

    // The callback completes the caller's deferredResult, so each call to this function needs its
    // own deferred.
    service.getInquiries(
        m800Context.provision.serviceId,
        eid,
        requestDataInquiry
    ).enqueue(
        LiveConnectInquiryManagerImplStaffInquiriesCallback(
            deferred = deferredResult,
            context = m800Context
        )
    )
}
