/*
 * Loads a page of rooms for a participant, selected by the user's eId, sorted by order.value,
 * paged by offset and limit, with an optional type that is passed on even when null. The network
 * callback runs inside deferize and stores its error in a captured variable. The suspended caller
 * reads that variable after await returns and then calls callback.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import com.m800.sdk.core.util.deferize

internal suspend fun M800RoomManagerImpl.loadRoomList(
    callback: RoomManager.OnLoadRoomListCallback,
    user: M800User,
    order: M800SortType,
    offset: Int,
    limit: Int,
    type: Int?
) {
    var apiThrowable: Throwable? = null
    val service = getRoomService()
    // With no room service the function returns at once with null and an INVALID_DATA error, and
    // no request is made.
    if (service == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }

    val data = deferize<List<M800Room>?> {
        service.getRoomsByParticipant(user.eId, order.value, offset, limit, type)
            .enqueue(object : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<List<RoomData.RoomResult>>?,
                    throwable: Throwable?
                ) {
                    apiThrowable = throwable
                    if (throwable != null) {
                        complete(null)
                    } else data?.result?.let {
                        val roomList: MutableList<M800Room> = mutableListOf()
                        it.forEach {
                            // Each result becomes an M800Room using the provisioned service id, so
                            // five results give five rooms in the same order.
                            roomList.add(RoomUtils.createM800Room(it, m800Context.provision.serviceId))
                        }
                        complete(roomList.toList())
                    } ?: run {
                        apiThrowable = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                        complete(null)
                    }
                }
            })
    }.await()
    // The recorded error, or null on success, goes to callback along with data.
    apiThrowable?.let {
        callback(data, apiThrowable)
    } ?: run {
        callback(data, null)
    }
}
