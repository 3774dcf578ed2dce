/*
 * Looks up the meta tag list for the provisioned service id and sends the request with a response
 * callback bound to this task; without an API service the callback gets an INVALID_DATA error at
 * once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError

class GetMetaTagsTask(val manager: LiveConnectVisitorManagerImpl,
                      val callback: (metaTags:List<MetaTagData>?, throwable:Throwable?) -> Unit) {



    suspend fun execute() {
        manager.getLiveConnectService()?.let {
            it.getMetaTagList(manager.liveConnectContext.provision.bossServiceId).enqueue(GetMetaTagsTaskCallback(this, manager.liveConnectContext))
        } ?: run {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
