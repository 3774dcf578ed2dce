/*
 * Maps a list of WhatsApp engagement channel results into LiveConnectWhatsappEngagementChannelImpl
 * objects and passes the list to the callback, or passes the error.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.WhatsappEngagementChannelResult

internal class WhatsappEngagementChannelsCallback(
    private val callback: (List<LiveConnectWhatsappEngagementChannel>?, Throwable?) -> Unit,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<WhatsappEngagementChannelResult>>>(context) {

    override fun onApiResponseResult(
        response: ApiResponse<List<WhatsappEngagementChannelResult>>?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Unlike the caller-ID callback, a missing result stays null here, and entries are
            // mapped without filtering.
            val result = response?.result
                ?.map { LiveConnectWhatsappEngagementChannelImpl(it) }
            callback(result, null)
        }
    }
}
