/*
 * Fetches agent tags for the provisioned service, keeps the latest result in the manager's tags
 * property and passes it to a (list, error) callback. Without an API service the callback gets an
 * INVALID_DATA error straight away. Otherwise limit, offset and customKey are sent in that order,
 * and the result is converted into LiveConnectTagImpl objects.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.TagData
import com.m800.sdk.core.visitor.LiveConnectTagImpl

suspend /**
 * Request tag by key query
 *
 * @param callback callback to get tag result, including error
 * @param limit Number of records to return
 * @param offset Offset to return
 * @param customKey Filter for the tag list [Optional]
 *
 */
fun LiveConnectVisitorManagerImpl.requestAgentTags(
    callback: (List<LiveConnectTagImpl>?, Throwable?) -> Unit,
    limit: Int,
    offset: Int,
    customKey: String?
) {
    val service = getLiveConnectService()
    if (service != null) {
        service.getAgentTags(
            liveConnectContext.provision.bossServiceId,
            limit,
            offset,
            customKey
        ).enqueue(object : LiveConnectApiResponseCallback<ApiResponse<*>>(liveConnectContext) {
            override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                if (throwable != null) {
                    callback(null, throwable)
                } else {
                    // The cast checks only that the result is a list or null; the element types
                    // are not checked at this point.
                    val tagDataList = data?.result as List<TagData.Result>?
                    var tagList: List<LiveConnectTagImpl>? = null

                    if (data != null && tagDataList != null) {
                        tagList = tagDataList.map { tagData ->
                            LiveConnectTagImpl(tagData)
                        }
                    }

                    // This runs on every response without a throwable, so a missing result clears
                    // tags to null, while a failed request leaves the previous tags in place.
                    tags = tagList
                    callback(tagList, null)
                }
            }
        })
    } else {
        callback(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "Api service is not available"
            )
        )
    }
}
