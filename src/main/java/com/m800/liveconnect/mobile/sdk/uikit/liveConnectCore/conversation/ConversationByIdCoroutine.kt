/*
 * Fetches one conversation by roomId and delivers it through ConversationByIdCallback, which reads
 * roomId and callback from this instance. If the service or room manager is missing, load throws
 * LiveConnectApiErrorException instead of calling callback, so those failures reach whoever calls
 * load.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.room.LiveConnectRoom

internal class ConversationByIdCoroutine(
    private val manager: LiveConnectConversationManagerImpl,
    val roomId: String,
    val callback: (rooms: LiveConnectRoom?, error: Throwable?) -> Unit
) {

    suspend fun load() {
        val liveConnectService = manager.getLiveConnectService()
            ?: throw LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")
        val serviceId = manager.m800Context.getProvision().getServiceId()
        val bossId = manager.m800Context.getProvision().getBossServiceId()

        val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager
            ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized")


        // The request is only enqueued, so load returns before the response arrives, and the
        // callback runs later from ConversationByIdCallback.
        liveConnectService.getConversationById(bossId, roomId, true, false, false).enqueue(
            ConversationByIdCallback(this, roomManager, serviceId, manager.m800Context)
        )
    }
}
