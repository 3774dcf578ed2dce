/*
 * Creates a conference conversation for a room and, if a conference room comes back, starts a
 * conference call to it. The callback-based create API is wrapped in deferize, and await suspends
 * until the callback calls complete(Unit). The callback records any throwable in a local variable,
 * which is checked only after await returns, so the failure UI runs after the wait ends. If no
 * conversation manager is available, the deferred completes at once and nothing is created, called
 * or shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.customDataConferenceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.customDataDialString
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CompletableDeferred

internal suspend fun ToolbarHelper.runCreateConference(
    room: LiveConnectRoom,
    topic: String,
    dialout: Boolean
) {
    // Set by the API callback; checked once the deferred has completed
    var apiThrowable: Throwable? = null
    // The block's complete calls end the wait that the trailing await() suspends on.
    deferize {
        val conversationManager = LiveConnectCore.getDefaultInstance()?.converstationManager
        if (conversationManager != null) {
            conversationManager.createConferenceConversation(
                room.id,
                topic,
                callout = dialout
            ) { conferenceRoom, throwable ->
                apiThrowable = throwable
                if (throwable != null) {
                    logger.errorException(
                        "LC#${CompletableDeferred::class.simpleName}",
                        "createConferenceConversation error",
                        throwable
                    )
                }
                if (conferenceRoom != null) {
                    logger.i(
                        "LC#${CompletableDeferred::class.simpleName}",
                        "createConference, orgRoomId=${room.id}, confRoomId=${conferenceRoom.id}"
                    )
                    // Missing custom data becomes an empty string, so the call is still placed
                    // rather than skipped.
                    val dialString = conferenceRoom.customDataDialString ?: ""
                    val confId = conferenceRoom.customDataConferenceId ?: ""
                    logger.i(
                        "LC#${CompletableDeferred::class.simpleName}",
                        "createConferenceConversation success, makeConferenceCall, " +
                                "toSipUri=$dialString, originalRoomId=${room.id}"
                    )
                    LiveConnectCallController.instance.makeConferenceCall(
                        confId,
                        dialString,
                        conferenceRoom.id,
                        room.id
                    )
                }
                // Runs for every callback outcome, whether a room, an error, both or neither came
                // back, so await always resumes.
                complete(Unit)
            }
        } else {
            complete(Unit)
        }
    }.await()
    // Copied to a val because a captured, reassigned var cannot be smart-cast to non-null.
    val throwable = apiThrowable
    if (throwable != null) {
        displayCreateConferenceFailedUI(apiThrowable = throwable)
    }
}
