/*
 * Fetches one room by ID. The suspending entry point starts an asynchronous request, then waits on
 * a deferred that GetRoomByIdCallback completes. It then hands the room and any recorded error to
 * the caller's callback.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend inline fun M800RoomManagerImpl.getRoomById(callback: (M800Room?, Throwable?) -> Unit, roomId: String) {
    // A mutable holder shared with the callback, which may write an error into it from the
    // response thread.
    val apiThrowable = Ref.ObjectRef<Throwable?>()
    val service = getRoomService() ?: run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val room = deferize<M800Room?> { getRoomByIdRoom(service, roomId, apiThrowable, this) }
            .await()
    if (apiThrowable.element != null) {
        callback(room, apiThrowable.element)
    } else {
        callback(room, null)
    }
}

/**
 * Only enqueues the request; the callback must complete the deferred, or the awaiting caller stays
 * suspended.
 */
fun M800RoomManagerImpl.getRoomByIdRoom(
        service: RoomService,
        roomId: String,
        apiThrowable: Ref.ObjectRef<Throwable?>,
        deferred: CompletableDeferred<M800Room?>) {
    val call = service.getRoomById(roomId)
    call.enqueue(GetRoomByIdCallback(this, roomId, apiThrowable, deferred, m800Context))
}
