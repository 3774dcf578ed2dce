/*
 * Fetches one page of rooms that a given user has joined under a custom key and reports them
 * through a plain callback. The enqueued request is wrapped in a deferred and the function
 * suspends on it. The error that the response callback stored in a captured local is read only
 * after that, so it is final when the callback runs.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.util.RoomUtils
import com.m800.sdk.core.util.deferize

internal suspend fun M800RoomManagerImpl.getJoinedRoomListByCustomKey(eid: String, customKey: String, limit: Int, offset: Int, callback: (List<M800Room>?, Throwable?) -> Unit) {
    var apiError: Throwable? = null
    val roomService = getRoomService()
    // Without a room service no request is sent, and the callback gets the error at once.
    if (roomService == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val roomList = deferize {
        roomService.getJoinedRoomListByCustomKey(m800Context.provision.bossServiceId, eid, customKey, limit, offset).enqueue(object : ApiResponseCallback(m800Context) {
            override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                apiError = throwable
                if (throwable != null) {
                    complete(null)
                    return
                }

                val result = data?.result
                // A reply body with no result counts as invalid data, so the callback receives
                // null with an error. An empty result array still gives an empty list.
                if(result == null) {
                    apiError = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                    complete(null)
                } else {
                    val roomList = ArrayList<M800Room>()
                    result.forEach {
                        roomList.add(RoomUtils.createM800Room(it, m800Context.provision.serviceId))
                    }
                    complete(roomList)
                }
            }
        })
    }.await()
    // Either way the list goes out, and it is null whenever an error was recorded.
    if(apiError != null) {
        callback(roomList, apiError)
    } else {
        callback(roomList, null)
    }
}
