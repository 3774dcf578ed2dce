/*
 * Fetches one tag by tagId, with includeStaffs passed to the request, and reports the converted
 * tag or an error through the callback by way of GetTagTaskCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.visitor.LiveConnectTagImpl

class GetTagTask(val manager: LiveConnectVisitorManagerImpl,
                 val callback: (tag:LiveConnectTagImpl?, throwable:Throwable?) -> Unit,
                 val tagId: String,
                 val includeStaffs: Boolean) {

    suspend fun execute() {
        manager.getLiveConnectService()?.run {
            // this@GetTagTask is needed because this inside run is the API service.
            getTag(tagId, includeStaffs).enqueue(GetTagTaskCallback(this@GetTagTask, manager.liveConnectContext))
        } ?: run {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
