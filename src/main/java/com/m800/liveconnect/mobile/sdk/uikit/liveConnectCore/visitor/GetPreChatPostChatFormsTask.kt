/*
 * Requests the pre-chat and post-chat forms for the provisioned service id, and the result or
 * error reaches the caller through the callback, which GetPreChatPostChatFormsTaskCallback
 * invokes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.data.PreChatPostChatData

class GetPreChatPostChatFormsTask(val manager: LiveConnectVisitorManagerImpl,
                                  val callback: (preChatPostChatForms: PreChatPostChatData.PreChatPostChatFormsResult?, throwable: Throwable?) -> Unit) {

    suspend fun execute() {
        manager.getLiveConnectService()?.let {
            it.getPreChatPostChatForms(manager.liveConnectContext.provision.bossServiceId).enqueue(GetPreChatPostChatFormsTaskCallback(this, manager.liveConnectContext))
        } ?: run {
            // Reached when getLiveConnectService returns null; no request is made and the caller
            // gets an INVALID_DATA error.
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }
    }
}
