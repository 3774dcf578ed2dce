/*
 * Starts an asynchronous lookup of a single room by its custom key. RoomByCustomKeyCallback
 * completes deferize with the room or null and records any error in apiThrowable.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.service.RoomService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun fetchRoomByCustomKey(
    deferize: CompletableDeferred<M800Room?>,
    roomService: RoomService,
    customKey: String,
    m800RoomManager: M800RoomManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Unlike the public room list request, no serviceId is sent here.
    roomService.getRoomByCustomKey(
        customKey
    ).enqueue(
        RoomByCustomKeyCallback(
            apiThrowable = apiThrowable,
            deferize = deferize,
            impl = m800RoomManager,
            context = m800RoomManager.m800Context
        )
    )
}
