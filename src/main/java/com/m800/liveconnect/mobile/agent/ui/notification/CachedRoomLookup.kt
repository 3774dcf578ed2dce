/*
 * Looks up the room for an incoming message through RoomRepository with the refresh flag off, and
 * passes the result to a deferred supplied by the caller. The service name is read from a shared
 * Ref cell only when invoke runs, so a value set after construction is still used. A null service
 * name or room id is sent as an empty string.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class CachedRoomLookup(
    private val manager: MainNotificationManager,
    private val serviceName: Ref.ObjectRef<String?>,
    private val message: M800Message,
) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        logger.i("${manager.TAG}-${M800SubTag.PUSH_NOTIFICATION}", "RoomRepository getRoom cache")
        RoomRepository.getRoom(
            serviceName.element.orEmpty(),
            message.roomID.orEmpty(),
            false
        ) { room, e ->
            e?.also {
                logger.errorException(
                    "LC#${CompletableDeferred::class.java.simpleName}-${M800SubTag.PUSH_NOTIFICATION}",
                    "showIncomingMessageNotification, getRoom error (forceRefresh=false)",
                    it
                )
            }
            // Completes even when an error was reported, so a caller awaiting the deferred is
            // resumed on failure too.
            deferred.complete(room)
        }
    }
}
