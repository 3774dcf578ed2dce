/*
 * Completes a deferred with converted rooms or with the error, so a callback-based lookup can be
 * awaited.
 */
package com.m800.sdk.core.internal.room

import kotlinx.coroutines.CompletableDeferred

internal class RoomBySubjectRoomsCallback(
        private val deferred: CompletableDeferred<List<LiveConnectRoomImpl>>,
        private val manager: LiveConnectRoomManagerImpl): ((List<M800Room>?, Throwable?) -> Unit) {
    override fun invoke(rooms: List<M800Room>?, exception: Throwable?) {
        if (exception != null) {
            deferred.completeExceptionally(exception)
        } else {
            // The non-null assertion means a null list with no error throws here instead of
            // completing the deferred.
            val convertedList = rooms?.map {
                manager.createRoom(it)
            }!!
            deferred.complete(convertedList)
        }
    }
}
