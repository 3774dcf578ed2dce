/*
 * Starts an asynchronous rooms-by-subject request whose callback completes this deferred and
 * stores any error in the shared reference.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<List<M800Room>?>.enqueueRoomsBySubject(
    service: RoomService,
    subject: String,
    impl: M800RoomManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Returns once the call is queued; the room list, or null on failure, arrives later through
    // the deferred.
    service.getRoomsBySubject(subject).enqueue(
        RoomBySubjectCallback(
            apiThrowable,
            this,
            impl,
            impl.m800Context
        )
    )
}
