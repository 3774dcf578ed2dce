/*
 * Fetches rooms for several groups of room ids in parallel, one coroutine per group on the default
 * dispatcher. All returned rooms are gathered into a shared list, and a failure is recorded in a
 * shared throwable reference. Launching does not wait, so both references are final only after the
 * scope's child jobs finish.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

private suspend fun CoroutineScope.launchRoomChunkLookups(
    impl: LiveConnectConversationManagerImpl,
    chunkedRoomIdList: List<List<String>>,
    throwableCallback: Ref.ObjectRef<Throwable?>,
    roomList: Ref.ObjectRef<MutableList<LiveConnectRoom>>
) {
    for (roomIdList in chunkedRoomIdList) {
        launch(Dispatchers.Default) {
            val roomListResult = deferize<List<LiveConnectRoom>?> {

                impl.getRoomByIds(roomIdList) { rooms, throwable ->
                    if (rooms != null) {
                        complete(rooms)
                    } else {
                        complete(null)
                    }

                    // A group that reports both rooms and a throwable still contributes its rooms.
                    // With several failures, only the throwable stored last remains.
                    if (throwable != null) {
                        throwableCallback.element = throwable
                    }
                }

            }.await()

            // Appends from several coroutines can run at the same time on the default dispatcher,
            // so each append holds the lock on roomList.
            roomListResult?.let { synchronized(roomList) { roomList.element.addAll(it) } }
        }
    }
}
