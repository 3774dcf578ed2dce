/*
 * Completes a deferred with the room that getRoom hands back. Unlike RoomLookupCallback, an error
 * is only logged and does not stop the room argument from completing the deferred, whatever that
 * argument is.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * 处理 loadOriginalRoom 中 getRoom 的结果
 */
internal class OriginalRoomLookupCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        // Only the error's string form is logged here, with no stack trace.
        if (error != null) {
            getLogger().e(
                "LC#CompletableDeferred",
                "loadOriginalRoom Error: $error"
            )
        }

        deferred.complete(room)
    }
}
