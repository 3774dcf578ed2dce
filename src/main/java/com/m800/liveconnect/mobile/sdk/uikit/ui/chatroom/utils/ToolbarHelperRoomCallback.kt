/*
 * Turns a room-lookup callback into a deferred result. An error is logged under the helper's tag,
 * and the room, which may be null, is still returned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class ToolbarHelperRoomCallback (
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
    private val helper: ToolbarHelper
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, err: Throwable?) {
        err?.let {
            logger.errorException(helper.TAG, "loadAndSwitchToGroupOrDirectRoom getRoom error", it)
        }
        // Completing on both paths keeps an awaiting coroutine from hanging; after an error it
        // usually gets null.
        deferred.complete(room)
    }

}
