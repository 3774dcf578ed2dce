/*
 * Looks up a room by custom key as a suspending call and reports the room or an error through the
 * callback, using an error holder that the request helper fills before the awaited deferred
 * completes.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend inline fun M800RoomManagerImpl.getRoomByCustomKey(
        callback: (M800Room?, Throwable?) -> Unit,
        customKey: String) {
    val apiThrowable = Ref.ObjectRef<Throwable?>()
    // Without a room service, the callback gets INVALID_DATA at once and no request is made.
    val service = getRoomService() ?: run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val room = deferize<M800Room?> { getRoomByCustomKeyRoom(service, customKey, apiThrowable, this) }
            .await()
    if (apiThrowable.element != null) {
        callback(room, apiThrowable.element)
    } else {
        callback(room, null)
    }
}
