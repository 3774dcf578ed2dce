/*
 * Looks up the conversation for one visitor eId and reports the resulting room through callback.
 * With no active LiveConnect service, the callback gets an INCORRECT_CONFIG error. Otherwise the
 * request is addressed with the boss service ID, and VisitorConversationCallback builds the room
 * with the plain service ID.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError

suspend fun visitorConversation(
    liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    callback: (Any?, Throwable?) -> Unit,
    eId: String
) {
    liveConnectConversationManagerImpl.getLiveConnectService()?.run {
        val serviceId = liveConnectConversationManagerImpl.m800Context.getProvision().getServiceId()
        val bossServiceId = liveConnectConversationManagerImpl.m800Context.getProvision().getBossServiceId()
        // Unlike the missing-service case, a missing room manager throws out of this suspend
        // function instead of reaching callback. Callers must therefore handle the exception
        // themselves.
        val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "M800Core is not initialized"
            )

        getConversationByVisitor(bossServiceId, eId).enqueue(
            VisitorConversationCallback(
                callback = callback,
                roomManager = roomManager,
                serviceId = serviceId,
                context = liveConnectConversationManagerImpl.m800Context
            )
        )
    } ?: kotlin.run {
        callback.invoke(
            null,
            LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                "No active service"
            )
        )
    }
}
