/*
 * Fetches all rooms matching a subject. It follows the same request, await and callback flow as
 * the single-room lookups, but results in a list.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend inline fun M800RoomManagerImpl.getRoomBySubjectList(
        callback: (List<M800Room>?, Throwable?) -> Unit,
        subject: String) {
    val apiThrowable = Ref.ObjectRef<Throwable?>()
    val service = getRoomService() ?: run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    // Suspends until GetRoomBySubjectListCallback completes the deferred; the list is null on
    // failure and is empty if the server returned no matches.
    val roomList: List<M800Room>? = deferize<List<M800Room>?> {
        getRoomBySubjectListCall(service, subject, apiThrowable, this)
    }.await()
    if (apiThrowable.element != null) {
        callback(roomList, apiThrowable.element)
    } else {
        callback(roomList, null)
    }
}

/**
 * Starts the request only; completion happens in the callback.
 */
internal fun M800RoomManagerImpl.getRoomBySubjectListCall(
        service: RoomService,
        subject: String,
        apiThrowable: Ref.ObjectRef<Throwable?>,
        deferred: CompletableDeferred<List<M800Room>?>) {
    val call = service.getRoomsBySubject(subject)
    call.enqueue(GetRoomBySubjectListCallback(this, apiThrowable, deferred, m800Context))
}
