/*
 * Converts a subject search response into a list of rooms for the waiting caller, recording any
 * error in the shared holder before completing the deferred.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

class GetRoomBySubjectListCallback(
    private val impl: M800RoomManagerImpl,
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<List<M800Room>?>,
    m800Context: M800Context
) :
    ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
        with(impl) {
            // Copies the transport error, or null on success, into the holder; on success it may
            // still be replaced with INVALID_DATA below.
            apiThrowable.element = throwable
            if (throwable != null) {
                deferred.complete(null)
                return
            }
            val response = data
            if (response != null) {
                val roomList = response.result
                if (roomList != null) {
                    val rooms = ArrayList<M800Room>()
                    // Each result is converted with the provisioned service ID; an empty result
                    // gives an empty list, not an error.
                    for (room in roomList) {
                        rooms.add(
                            RoomUtils.createM800Room(
                                room,
                                m800Context.provision.serviceId
                            )
                        )
                    }
                    deferred.complete(rooms)
                    return
                }
            }
            // Reached only when the response or its result list is null; the caller then gets a
            // null list with INVALID_DATA.
            apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
            deferred.complete(null)
        }
    }
}
