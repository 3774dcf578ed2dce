/*
 * Delivers the agent tag list from an API response to the caller, and on success first stores the
 * mapped list on the visitor manager's tags.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.TagData

internal class AgentTagsCallback(
    private val callback: (List<LiveConnectTag>?, Throwable?) -> Unit,
    private val manager: LiveConnectVisitorManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<TagData.Result>>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<List<TagData.Result>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val tags = data?.result?.map {
                LiveConnectTagImpl(it)
            }
            // The manager's tags are replaced even when the mapped list is null, so a success with
            // no result clears them.
            manager.tags = tags
            callback(tags, null)
        }
    }

}
