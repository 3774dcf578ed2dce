/*
 * Starts an asynchronous fetch of a page of rooms in which the given user takes part, sorted as
 * requested. RoomListCallback converts the response, completes deferize and stores any error in
 * apiThrowable.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.network.service.RoomService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun fetchRoomList(
    deferize: CompletableDeferred<List<M800Room>?>,
    roomService: RoomService,
    user: CinnoxUser,
    sortType: M800SortType,
    offset: Int,
    limit: Int,
    type: Int?,
    m800RoomManager: M800RoomManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // The user is identified by eId. Offset comes before limit in this call, and a null type is
    // passed through as it is.
    roomService.getRoomsByParticipant(
        user.eId,
        sortType.value,
        offset,
        limit,
        type
    ).enqueue(
        RoomListCallback(
            apiThrowable = apiThrowable,
            deferize = deferize,
            impl = m800RoomManager,
            context = m800RoomManager.m800Context
        )
    )
}
