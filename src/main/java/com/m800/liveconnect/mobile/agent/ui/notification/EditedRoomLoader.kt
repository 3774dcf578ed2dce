/*
 * Fetches the room with this id for the manager's service without forcing a refresh, and hands the
 * result to a caller-supplied deferred so a coroutine can await it.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class EditedRoomLoader(
    private val manager: MainNotificationManager,
    private val roomId: String
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(manager.mServiceName, roomId, false) { room, e ->
            if (e != null) {
                getLogger().errorException(
                    manager.TAG,
                    "showEditedMessageNotification, getRoom error (forceRefresh=false)",
                    e
                )
            }
            // Completes even after an error, so an awaiting caller always resumes; the room passed
            // on may then be null.
            deferred.complete(room)
        }
    }
}
