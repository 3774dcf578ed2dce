/*
 * Starts an asynchronous fetch of one page of public rooms matching a custom key. The outcome
 * comes back through deferize and apiThrowable, not through a return value.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.service.RoomService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun fetchPublicRoomList(
    deferize: CompletableDeferred<List<M800Room>?>,
    roomService: RoomService,
    m800RoomManager: M800RoomManagerImpl,
    customKey: String,
    limit: Int,
    offset: Int,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // The request is scoped by the provision's serviceId, and limit goes before offset in this
    // call.
    roomService.getPublicRoomListByCustomKey(
        m800RoomManager.m800Context.provision.serviceId,
        customKey,
        limit,
        offset
    ).enqueue(
        PublicRoomListCallback(
            apiThrowable = apiThrowable,
            deferred = deferize,
            manager = m800RoomManager,
            context = m800RoomManager.m800Context
        )
    )
}
