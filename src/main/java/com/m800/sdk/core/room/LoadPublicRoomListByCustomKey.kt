/*
 * Loads a page of public rooms for a custom key, with the page chosen by limit and offset, and
 * hands the rooms or an error to callback. The request runs inside deferize and the function
 * suspends on await until the network callback completes. Any error seen in that callback travels
 * back through the captured apiThrowable variable.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import com.m800.sdk.core.util.deferize

/**
 * load public room list by customKey
 */
internal suspend fun M800RoomManagerImpl.loadPublicRoomListByCustomKey(
    callback: RoomManager.OnLoadRoomListCallback,
    customKey: String,
    limit: Int,
    offset: Int
) {
    var apiThrowable: Throwable? = null
    val service = getRoomService()
    // Without a room service no request is made, and the caller gets null and an INVALID_DATA
    // error at once.
    if (service == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val data = deferize<List<M800Room>?> {
        service.getPublicRoomsByCustomKey(customKeyPrefix = customKey, limit = limit, offset = offset)
            .enqueue(object : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<List<RoomData.RoomResult>>?,
                    throwable: Throwable?
                ) {
                    apiThrowable = throwable
                    // A null response with no throwable completes with null and leaves
                    // apiThrowable null, so the caller then gets null data and a null error.
                    if (throwable != null || data == null) {
                        complete(null)
                    } else if (data.result != null) {
                        val roomList: MutableList<M800Room> = mutableListOf()
                        // Each result is converted with the provisioned service id and keeps the
                        // server's order, so three results give a list of three rooms.
                        data.result.forEach {
                            roomList.add(RoomUtils.createM800Room(it, m800Context.provision.serviceId))
                        }
                        complete(roomList.toList())
                    } else {
                        apiThrowable = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                        complete(null)
                    }
                }
            })
    }.await()
    // Both branches pass data together with the recorded error, which stays null on success.
    apiThrowable?.let {
        callback(data, apiThrowable)
    } ?: run {
        callback(data, null)
    }
}
