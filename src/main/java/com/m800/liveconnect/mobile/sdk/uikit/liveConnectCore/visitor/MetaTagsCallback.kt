/*
 * Turns an API response into a (list, error) call: an error passes through with a null list,
 * otherwise the response result goes on as a list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback

class MetaTagsCallback(
    private val callback: (List<*>?, Throwable?) -> Unit,
    context: LiveConnectContext
) : LiveConnectApiResponseCallback<ApiResponse<*>>(context) {
    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
        } else {
            // A null response or null result gives a null list; a result that is not a list throws
            // ClassCastException here.
            val metadata = data?.result as List<*>?
            callback.invoke(metadata, null)
        }
    }
}
