/*
 * Shows a missed-inquiry notification for the room named in a push payload. The callback-based
 * repository lookup is wrapped in an awaitable deferred and suspended on, and the room's inquiry,
 * if there is one, is then notified.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

internal suspend fun MainNotificationManager.showMissedInquiryNotificationFromRemoteMessage(jsonObject: JSONObject) {
    val roomId = jsonObject.getString("room") ?: return

    val room = deferize {
        RoomRepository.getRoom(mServiceName, roomId, false) { room, error ->
            error?.also { e ->
                getLogger().errorException(
                    "LC#" + CompletableDeferred::class.java.simpleName,
                    "prepareMissingInquiryNotificationFromRemoteMessage, getRoom error",
                    e
                )
            }
            // Completion runs after an error too, passing whatever room the callback gave, so the
            // await resumes on failure rather than waiting on a deferred that never completes.
            complete(room)
        }
    }.await()

    // Nothing is shown when no inquiry comes out of the room.
    getInquiryFromRoom(room)?.also {
        showMissedInquiryNotification(it)
    }
}
