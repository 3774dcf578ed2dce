/*
 * Starts a paged conversation lookup by custom key for the logged-in user and delivers rooms or an
 * error through callback. load checks three things in order: a current user eId, an active
 * service, and a room manager for the provisioned service id. If any is missing, the callback gets
 * an error: NO_LOGIN_USER, INCORRECT_CONFIG or INVALID_DATA. Otherwise it enqueues the request and
 * hands this instance to ConversationByCustomKeyCallback, which reads manager and callback from
 * it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.room.LiveConnectRoom

internal class ConversationByCustomKeyCoroutine(
    val manager: LiveConnectConversationManagerImpl,
    val callback: (rooms: List<LiveConnectRoom>?, error: Throwable?) -> Unit,
    private val customKey: String,
    private val limit: Int,
    private val offset: Int,
) {

    suspend fun load() {
        val eId = manager.authenticationManager.getCurrentUser()?.eId

        if (eId == null) {
            val throwable = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
            callback.invoke(null, throwable)
            return;
        }

        val liveConnectService = manager.getLiveConnectService()
        if (liveConnectService != null) {

            // serviceId finds the LiveConnectCore instance and is used to build rooms, while
            // bossId is what the request is sent with.
            val serviceId = manager.m800Context.getProvision().getServiceId()
            val bossId = manager.m800Context.getProvision().getBossServiceId()

            val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager

            if ( roomManager != null) {
                // limit and offset are passed through unchanged, with no range checks here. The
                // request is only enqueued, so load returns before any result arrives.
                liveConnectService.getConversationByCustomKey(bossId, eId, customKey, limit, offset).enqueue(
                    ConversationByCustomKeyCallback(this, roomManager,
                        serviceId, manager.m800Context)
                )
             } else {
                val error =
                    LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "M800Core is not initialized"
                    );
                callback.invoke(null, error)
                return;
            }
        } else {
            val error =
                LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service");
            callback.invoke(null, error)
            return;
        }

    }
}
