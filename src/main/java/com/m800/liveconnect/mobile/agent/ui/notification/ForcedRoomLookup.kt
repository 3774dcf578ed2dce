/*
 * Works like the cached room lookup, but calls RoomRepository.getRoom with the refresh flag set to
 * true and completes the deferred from its callback.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class ForcedRoomLookup(
    private val manager: MainNotificationManager,
    private val serviceName: Ref.ObjectRef<String?>,
    private val message: M800Message,
) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        logger.i("${manager.TAG}-${M800SubTag.PUSH_NOTIFICATION}", "RoomRepository getRoom")
        RoomRepository.getRoom(
            serviceName.element.orEmpty(),
            message.roomID.orEmpty(),
            true
        ) { room, _ ->
            deferred.complete(room)
        }
    }
}
