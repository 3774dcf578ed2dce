/*
 * Response callback for inquiry history requests. It stores the limits that were in force when the
 * request was made and passes every result to the manager's handleInquiryHistoryResponse, which
 * then calls the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import java.util.Date

internal class InquiryMessagesResponseCallback(
    private val manager: LiveConnectMessageManagerImpl,
    private val planLimitTime: Date,
    liveConnectContext: LiveConnectContext,
    private val maxQueryDays: Int,
    private val retainedBefore: Date?,
    private val callback: (messages: List<LiveConnectMessage>?, throwable: Throwable?) -> Unit
) : LiveConnectApiResponseCallback(liveConnectContext) {
    /**
     * Both data and throwable go to the handler unchanged, together with the stored plan limit and
     * retention date.
     */
    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
        manager.handleInquiryHistoryResponse(
            data, throwable, maxQueryDays,
            planLimitTime, retainedBefore, callback
        )
    }
}
