/*
 * Adapts a room lookup callback that receives a room or an error, forwarding the result into a
 * deferred so a coroutine can await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomCallback(private val deferred:  CompletableDeferred<LiveConnectRoom?>):
    Function2<LiveConnectRoom?, Throwable?, Unit> {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            // Log tag is "LC#" followed by the simple name of CompletableDeferred
            val tagClass = CompletableDeferred::class.java
            val tagName = when {
                tagClass.isAnonymousClass -> tagClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
                CompletableDeferred::class.isCompanion -> tagClass.enclosingClass?.simpleName
                else -> tagClass.simpleName
            }
            logger.errorException("LC#$tagName", "showChatroom getRoom error", error)
        }

        // Completes the deferred even on error, with a possibly null room, so the awaiting caller
        // resumes instead of waiting forever.
        deferred.complete(room)
    }
}
