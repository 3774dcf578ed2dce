/*
 * Builds a LiveConnectTagImpl list from the bundled tags response, stores it on the manager, then
 * hands the same list to the owning task's callback; an error leaves the manager's tags untouched.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.TagData
import com.m800.sdk.core.visitor.LiveConnectTagImpl

class GetTagsTaskCallback(private val owner:GetTagsTask, liveConnectContext:LiveConnectContext): LiveConnectApiResponseCallback<ApiResponse<TagData.BundledTags>>(liveConnectContext) {
    override fun onApiResponseResult(data: ApiResponse<TagData.BundledTags>?, e: Throwable?) {
        if (e != null) {
            owner.callback(null, e)
        } else {
            val tags = mutableListOf<LiveConnectTagImpl>()
            // A missing response, result or tag list leaves the list empty.
            data?.result?.tags?.forEach {
                tags.add(LiveConnectTagImpl(it))
            }
            // This is set before the callback runs, so the callback already sees the new tags; a
            // response with two tags replaces any earlier list with those two.
            owner.manager.tags = tags
            owner.callback(tags, null)
        }
    }
}
