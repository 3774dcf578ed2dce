/*
 * Starts a paged destination lookup under the service id in the manager's provision. The name and
 * category filters pass unchanged, and the types are turned into one comma-separated string.
 * DestinationsCallback later completes the receiver deferred with the list or the error.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryData
import kotlinx.coroutines.CompletableDeferred

// Starts the request; a null or empty type set sends no type filter
internal fun CompletableDeferred<ApiResponse<List<InquiryData.InquiryDestinationResult>>>.fetchInquiryDestinations(
    destinationTypes: Set<LiveConnectInquiryDestinationType>?,
    service: LiveConnectApiService,
    manager: LiveConnectInquiryManagerImpl,
    name: String?,
    limit: Int,
    offset: Int,
    category: String?
) {
    // The null-safe check is needed because the set is nullable; both null and empty sets send
    // null rather than an empty type string.
    service.getInquiryDestinations(
        manager.m800Context.provision.serviceId,
        if (destinationTypes?.isNotEmpty() == true) destinationTypes.joinToString(
            ",",
            transform = DestinationTypeText
        ) else null,
        name,
        limit,
        offset,
        category
    ).enqueue(
        DestinationsCallback(this, manager.m800Context)
    )
}
