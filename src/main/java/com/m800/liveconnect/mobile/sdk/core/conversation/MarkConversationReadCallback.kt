package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse

/**
 * Reports the result of marking a conversation as read to [callback]:
 * `true` with no error on success, `false` with the error otherwise.
 */
internal class MarkConversationReadCallback(
        private val callback: (Boolean, Throwable?) -> Unit,
        m800LiveConnectContext: LiveConnectContext
) : ApiResponseCallback<ApiResponse<Unit>>(m800LiveConnectContext) {

    /**
     * The response data is never read, so a null data with no throwable still counts as success.
     */
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if (throwable != null) {
            // Any throwable means failure, whatever the response data holds.
            callback(false, throwable)
        } else {
            callback(true, null)
        }
    }
}
