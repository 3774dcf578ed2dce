/*
 * Splits the loading of rooms by id across coroutines, one for each pre-split chunk of ids. Each
 * chunk runs fetchRoomsByIds, which shares the throwableCallback ref, and the rooms it returns are
 * appended to the shared list in roomList. launchChunks returns without waiting, so roomList is
 * only complete once every launched job has finished.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChunkedRoomLoadJob(
    private val chunkedRoomIdList: List<List<String>>,
    private val manager: LiveConnectConversationManagerImpl,
    private val throwableCallback: Ref.ObjectRef<Throwable?>,
    private val roomList: Ref.ObjectRef<MutableList<LiveConnectRoom>>
) {
    // Loads every chunk of room ids in parallel on the IO dispatcher and collects the rooms.
    fun launchChunks(scope: CoroutineScope) {
        // One coroutine is launched per chunk, so a list of three chunks starts three concurrent
        // fetches.
        chunkedRoomIdList.forEach { chunk ->
            scope.launch(Dispatchers.IO) {
                // A null result from the fetch adds nothing to roomList.
                deferize<List<LiveConnectRoom>?> { fetchRoomsByIds(manager, chunk, throwableCallback, this) }.await()?.also {
                    roomList.element.addAll(it)
                }
            }
        }
    }
}
