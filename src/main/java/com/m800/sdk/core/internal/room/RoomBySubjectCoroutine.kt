/*
 * Finds rooms by subject by awaiting the callback-based manager call as a deferred, then binds
 * inquiry data on each room before reporting.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getRoomBySubjectCoroutine(
        manager: LiveConnectRoomManagerImpl,
        subject: String,
        callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
    try {
        val resultDeferred = deferize<List<LiveConnectRoomImpl>> {
            manager.roomManager.getRoomBySubject(subject,
                    RoomBySubjectRoomsCallback(this, manager))
        }
        val result = resultDeferred.await()
        result.forEach {
            bindInquiry(it)
        }
        callback.invoke(result, null)
    } catch (ex: Throwable) {
        callback.invoke(null, ex)
    }
}
