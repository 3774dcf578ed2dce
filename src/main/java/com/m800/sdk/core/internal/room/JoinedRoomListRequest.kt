/*
 * Fetches one page of the rooms a user joined, filtered by a custom key, and returns it through
 * shared holders instead of a return value. The caller awaits the CompletableDeferred and reads
 * errors from the Ref.ObjectRef. The error holder is written before the deferred completes, so
 * once it completes both are readable. A null list means failure, and the holder explains why.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun M800RoomManagerImpl.requestJoinedRoomList(roomService: RoomService,
                                     eid: String,
                                     customKey: String,
                                     limit: Int, offset: Int,
                                     apiThrowable: Ref.ObjectRef<Throwable?>,
                                     deferred: CompletableDeferred<List<M800Room?>?>) {
    roomService.getJoinedRoomListByCustomKey(m800Context.provision.serviceId, eid, customKey, limit, offset).enqueue(object :
        ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(m800Context) {
        override fun onApiResponseResult(response: ApiResponse<List<RoomData.RoomResult>>?,
                                         throwable: Throwable?) {
            // This is overwritten on every response, including with null on success, so the holder
            // always reflects this request.
            apiThrowable.element = throwable
            if (throwable != null) {
                // The request failed
                deferred.complete(null)
            } else {
                val roomList = response?.result
                if (roomList != null) {
                    val m800Rooms: MutableList<M800Room?> = ArrayList()
                    for (room in roomList) {
                        val m800Room = RoomUtils.createM800Room(room, m800Context.provision.serviceName)
                        m800Rooms.add(m800Room)
                    }
                    deferred.complete(m800Rooms)
                } else {
                    // A successful call with no result is reported as a failure. An INVALID_DATA
                    // error is stored first, and then the deferred completes with null.
                    apiThrowable.element =
                        M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                    deferred.complete(null)
                }
            }
        }
    })
}
