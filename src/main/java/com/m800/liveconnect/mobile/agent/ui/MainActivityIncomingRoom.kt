/*
 * Looks up the chat room for an incoming message's room and passes it through a deferred, so a
 * coroutine can await this callback-based repository lookup.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.loge
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun MainActivity.getRoomForIncomingMessage(room: LiveConnectRoom, deferred: CompletableDeferred<LiveConnectRoom?>) {
    RoomRepository.getRoom(getCurrentServiceName(this), room.id, true) { chatRoom, throwable ->
        if (throwable != null) {
            getLogger().loge(deferred, "handleIncomingMessageIntent, getRoom error", throwable)
        }
        // Completed even after an error, so awaiting callers never hang, and they receive whatever
        // chatRoom the callback supplied, possibly null.
        deferred.complete(chatRoom)
    }
}
