/*
 * Loads a room's cursor, answering first from a stored copy and then refreshing it over the
 * network. A cached cursor goes to the callback at once and marks the call as served. The network
 * result then goes to the callback when nothing was cached, or is sent to listeners as a
 * notification when something was. Request errors are logged, and they reach the callback only
 * when no cached cursor was delivered.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal suspend fun M800RoomManagerImpl.loadCursor(roomId: String, limit: Int, offset: Int, callback: (M800RoomCursor?, Throwable?) -> Unit) {
    var hasResultUsingCache = false
    // The key joins a fixed prefix with the room id, so each room has its own stored cursor.
    val resultCursor = preference.getParcelable("pref_key_room_cursor_prefix_v2" + roomId, M800RoomCursorImpl.CREATOR)
            ?.let {
                logger.i(TAG, "getCursor cache roomCursor: $it")
                hasResultUsingCache = true
                callback(it, null)
                it
            }
    var apiError: Throwable? = null
    val roomService = getRoomService()
    if (roomService == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        return
    }

    logger.i(TAG, "getCursor getRoomCursorById")
    val cursor = deferize {
        roomService.getRoomCursorById(roomId, limit, offset).enqueue(object : ApiResponseCallback(m800Context) {
            override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                apiError = throwable
                if (throwable != null) {
                    complete(null)
                    return
                }
                val result = data?.result
                // A missing result is not recorded as an error, so a null cursor is delivered with
                // no error.
                if (result == null) {
                    complete(null)
                } else {
                    complete(createCursorInstance(result.cursor))
                }
            }
        })
    }.await()
    val error = apiError
    if (error != null) {
        logger.errorException(TAG, "getCursor getRoomCursorById error", error)
        if (!hasResultUsingCache) {
            callback(null, error)
        }
    } else {
        logger.i(TAG, "getCursor cursor: $cursor")
        if (!hasResultUsingCache) {
            callback(cursor, null)
        } else {
            // The cached cursor was already delivered, so the fresh one goes to the listeners
            notifyListener(cursorNotification(this, cursor, hasResultUsingCache))
        }
    }
}
