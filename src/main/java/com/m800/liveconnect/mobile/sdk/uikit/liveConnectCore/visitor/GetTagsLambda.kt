/*
 * Fetches tags for the visitor portal by sending getTags asynchronously, with GetTagsCallback
 * turning the response into a call of the caller's callback. If no service is available, no
 * request is made and the callback gets a null result with an error at once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.LiveConnectException

internal suspend fun LiveConnectVisitorManagerImpl.getTagsLambda(
    callback: (data: LiveConnectVisitorData.TagsData?, error: LiveConnectException?) -> Unit,
    location: String?,
    language: LiveConnectLanguage?
) {
    getLiveConnectService()?.let { service ->
        service.getTags(
            "www.visitor-portal.example",
            liveConnectContext.provision.bossServiceId,
            location,
            language?.value,
            false
        )
            .enqueue(
                GetTagsCallback(
                    callback,
                    liveConnectContext
                )
            )

    } ?: run {
        // Either way the caller hears back; here the error is always INVALID_DATA.
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }
}
