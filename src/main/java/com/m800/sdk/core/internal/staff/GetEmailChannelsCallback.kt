/*
 * Maps the email-channel-list API reply to LiveConnectChannel objects in the returned order, or
 * forwards the error with a null list.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.EmailChannelData

internal class GetEmailChannelsCallback(
    private val callback: (List<LiveConnectChannel>?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<List<EmailChannelData.GetChannelListResult>>>(m800Context) {

    override fun onApiResponseResult(
        data: ApiResponse<List<EmailChannelData.GetChannelListResult>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val result = data?.result
            // throwable is null here, so a missing result reaches the caller as (null, null)
            // instead of as an empty list.
            callback(result?.map { LiveConnectChannelImpl(it) }, throwable)
        }
    }
}
