/*
 * Converts a public room list response into M800Room objects and publishes them through a
 * CompletableDeferred, with any error placed in a shared Ref.ObjectRef. The error holder is set
 * before the deferred completes, so a caller awaiting the deferred sees the matching error. A null
 * list means failure.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class PublicRoomListCallback(private val apiThrowable: Ref.ObjectRef<Throwable?>,
                                      private val deferred: CompletableDeferred<List<M800Room>?>,
                                      private val manager: M800RoomManagerImpl,
                                      context: M800Context)
    : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(context) {

    override fun onApiResponseResult(response: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
        // This is overwritten on every response, including with null on success.
        apiThrowable.element = throwable
        if (throwable != null) {
            // The request failed
            deferred.complete(null)
        } else {
            val roomList = response?.result
            if (roomList != null) {
                val m800Rooms: MutableList<M800Room> = ArrayList()
                for (room in roomList) {
                    val m800Room = RoomUtils.createM800Room(room, manager.m800Context.provision.serviceName)
                    m800Rooms.add(m800Room)
                }
                deferred.complete(m800Rooms)
            } else {
                // An absent result becomes an INVALID_DATA error, so the caller never gets a null
                // list paired with a null error.
                apiThrowable.element =
                    M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                deferred.complete(null)
            }
        }
    }
}
