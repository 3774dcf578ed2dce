/*
 * Turns the callback-based inviteToConference call into a suspending run, then reports success and
 * any error through the supplied callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal class InviteToConferenceTask(val manager: LiveConnectConversationManagerImpl,
                                      private val targets: List<LiveConnectUser>,
                                      private val originalRoomId: String,
                                      private val callOut: Boolean?,
                                      val callback: (Boolean, Throwable?) -> Unit) {
    suspend fun run() {
        // Holds the API error so it can be reported together with the awaited result
        var error: Throwable? = null
        val success = deferize {
            // complete receives true only when the callback delivered a null error, so success is
            // false exactly when an error was captured.
            manager.m800Sdk.conversationManager.inviteToConference(targets, originalRoomId, callOut) { error = it; complete(error == null) }
        }.await()
        callback(success, error)
    }
}
