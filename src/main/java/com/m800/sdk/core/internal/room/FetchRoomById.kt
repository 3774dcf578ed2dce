/*
 * Starts an asynchronous fetch of one room by id. RoomByIdCallback completes deferize and may
 * record an error in apiThrowable.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.service.RoomService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun fetchRoomById(
    deferize: CompletableDeferred<M800Room?>,
    roomService: RoomService,
    roomId: String,
    m800RoomManager: M800RoomManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // roomId is also handed to the callback so it can build a placeholder room when the server
    // rejects the request.
    roomService.getRoomById(
        roomId
    ).enqueue(
        RoomByIdCallback(
            impl = m800RoomManager,
            deferize = deferize,
            roomId = roomId,
            apiThrowable = apiThrowable,
            context = m800RoomManager.m800Context
        )
    )
}
