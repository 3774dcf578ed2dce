package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomCursor
import kotlinx.coroutines.CompletableDeferred

/**
 * Requests the room cursor and completes the deferred with it,
 * or with null when there is no room.
 *
 * @param deferred Deferred to complete with the room cursor
 */
class RoomCursorCoroutine(
    private val room: LiveConnectRoom?,
    private val manager: MainNotificationManager
) {
    operator fun invoke(deferred: CompletableDeferred<M800RoomCursor?>) {
        // Without a room there is no cursor to ask for, so the deferred is completed with null at
        // once rather than left pending.
        if (room != null) {
            room.getCursor(RoomCursorCallback(deferred, manager))
        } else {
            deferred.complete(null)
        }
    }
}
