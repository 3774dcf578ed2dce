/*
 * Looks up a visitor's conversation room by eId through the conversation manager's callback API
 * and hands the room to a CompletableDeferred for a waiting coroutine. A lookup failure is logged
 * only at info level.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun fetchVisitorRoom(conversationMgr: LiveConnectConversationManager,
                                      eId: String,
                                      deferred: CompletableDeferred<LiveConnectRoom?>) {
    conversationMgr.getConversationByVisitor(eId) { room: LiveConnectRoom?, throwable: Throwable? ->
        throwable?.let {
            logger.i("LC#${CompletableDeferred::class.java.simpleName}",
                    "Can't get conversation by visitor: $it")
        }
        // Completes on every callback, so after a failure the awaiting side gets null, or any room
        // sent with the error, instead of hanging.
        deferred.complete(room)
    }
}
