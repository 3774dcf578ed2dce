/*
 * Unpacks bundled tags from an API response and maps each one to a LiveConnectTagImpl. It caches
 * the list on the visitor manager and then passes the same list to the caller.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.TagData

internal class TagsCallback(
    private val callback: (List<LiveConnectTag>?, Throwable?) -> Unit,
    private val manager: LiveConnectVisitorManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<TagData.BundledTags>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<TagData.BundledTags>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // Success with no tags list reports an empty list.
            (data?.result?.tags ?: emptyList()).let {
                val tags = it.map {
                    LiveConnectTagImpl(it)
                }

                // Unlike AgentTagsCallback, the cached value is never null after a success, so a
                // missing list resets the cache to empty; a failure leaves the previous tags in
                // place.
                manager.tags = tags
                callback(tags, null)
            }
        }
    }
}
