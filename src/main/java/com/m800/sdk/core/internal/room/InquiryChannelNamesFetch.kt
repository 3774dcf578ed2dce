/*
 * Starts a channel-name lookup for the service id in the manager's provision and leaves completion
 * to ChannelNamesCallback. Afterwards, the caller awaits the receiver deferred for the response or
 * the error.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.InquiryChannelNameData
import kotlinx.coroutines.CompletableDeferred

// Starts the request; the receiver is completed by the callback
internal fun CompletableDeferred<ApiResponse<InquiryChannelNameData.Result>>.fetchInquiryChannelNames(
    channelTypes: List<String>,
    name: String?,
    limit: Int,
    offset: Int,
    service: LiveConnectApiService,
    manager: LiveConnectInquiryManagerImpl
) {
    // A null name is sent as an empty string, so the request body always carries a name; types and
    // paging values pass unchanged.
    service.getInquiryChannelNames(
        manager.m800Context.provision.serviceId,
        InquiryChannelNameData.Request(
            channelTypes,
            name ?: "",
            limit,
            offset
        )
    ).enqueue(ChannelNamesCallback(this, manager.m800Context))
}
