/*
 * Runs a kickFromConference request as a suspending task and passes its outcome to the caller's
 * callback once the request completes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal class KickFromConferenceTask(val manager: LiveConnectConversationManagerImpl,
                                      private val originalRoomId: String,
                                      private val kickId: String,
                                      val callback: (Boolean, Throwable?) -> Unit) {
    suspend fun run() {
        // Holds the API error so it can be reported together with the awaited result
        var error: Throwable? = null
        val success = deferize {
            // The first callback argument is ignored, and success depends only on whether a
            // throwable came back.
            manager.m800Sdk.conversationManager.kickFromConference(originalRoomId, kickId) { _, throwable -> error = throwable; complete(error == null) }
        }.await()
        callback(success, error)
    }
}
