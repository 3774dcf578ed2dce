/*
 * Fetches one page of the current user's conversations and reports either the built room list or
 * an error through callback. It checks three things in order: a logged-in user, an active
 * LiveConnect service, and a room manager for the provisioned service ID. A missing one fails at
 * once with its own error. Only when all three exist does it enqueue the request, and
 * ConversationsCallback delivers the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError

suspend fun conversations(
    liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    callback: (Any?, Throwable?) -> Unit, offset: Int, limit: Int
) {
    val eId = liveConnectConversationManagerImpl.authenticationManager.currentUser?.eId
    if (eId == null) {
        callback.invoke(
            null,
            LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        )
        return
    }

    val liveConnectService = liveConnectConversationManagerImpl.getLiveConnectService()
    if (liveConnectService != null) {
        val serviceId = liveConnectConversationManagerImpl.m800Context.getProvision().getServiceId()
        val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager
        if (roomManager != null) {
            // offset and limit pass straight through as the page window, and the three boolean
            // flags are the same on every call here. Two service IDs are in play: the boss service
            // ID addresses the request, while the plain service ID selects the room manager.
            liveConnectService.getConversations(
                liveConnectConversationManagerImpl.m800Context.getProvision().getBossServiceId(),
                eId, offset, limit, true, false, false
            ).enqueue(
                ConversationsCallback(
                    callback,
                    liveConnectConversationManagerImpl,
                    roomManager,
                    serviceId,
                    liveConnectConversationManagerImpl.m800Context
                )
            )
        } else {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "M800Core is not initialized"
                )
            )
        }
    } else {
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                "No active service"
            )
        )
    }
}
