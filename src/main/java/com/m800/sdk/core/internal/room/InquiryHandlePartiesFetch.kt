/*
 * Fetches a page of parties that can handle inquiries, filtered by destination type and name, and
 * completes the deferred with the raw API response through HandlePartiesCallback. invoke turns
 * empty filters into null before enqueueing the request.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData

import kotlinx.coroutines.CompletableDeferred

internal class InquiryHandlePartiesFetch(
    private val destinationTypes: Set<LiveConnectInquiryDestinationType>?,
    private val name: String?,
    private val service: LiveConnectApiService,
    private val limit: Int,
    private val offset: Int,
    private val manager: LiveConnectInquiryManagerImpl,
) {
    operator fun invoke(deferred: CompletableDeferred<ApiResponse<List<InquiryData.InquiryHandleParty>>>) {
        // A null or empty set sends no type filter.
        val destinationTypes = if (destinationTypes.isNullOrEmpty()) {
            null
        } else {
            // Multiple types go out as one comma-joined value, each rendered by
            // HandlePartyDestinationTypeText.
            destinationTypes.joinToString(",", transform = HandlePartyDestinationTypeText)
        }
        // A non-empty name gets a trailing asterisk, so "ann" becomes "ann*"; an empty name
        // becomes null.
        val name = if (name.isNullOrEmpty()) {
            null
        } else {
            "${name}*"
        }
        // The service takes limit before offset, the reverse of the constructor's order.
        service.getInquiryHandleParties(destinationTypes, name, limit, offset).enqueue(
            HandlePartiesCallback(deferred, manager.m800Context))
    }
}
