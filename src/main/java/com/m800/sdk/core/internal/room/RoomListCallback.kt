/*
 * Converts a room-list response into M800Room objects and completes the shared deferred.
 * apiThrowable carries any failure for the caller to check after awaiting.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class RoomListCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferize: CompletableDeferred<List<M800Room>?>,
    private val impl: M800RoomManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(context) {

    override fun onApiResponseResult(data: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
        // This is set first, before any completion, and a null here clears an earlier error.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferize.complete(null)
        } else {
            val roomResults = data?.result
            // A null list is an INVALID_DATA failure, while an empty list completes with an empty
            // result rather than null.
            if (roomResults == null) {
                apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                deferize.complete(null)
            } else {
                // Each entry maps, in order, to one room stamped with the provisioned serviceName.
                // For example, three results give a three-room list.
                val rooms = arrayListOf<M800Room>().apply {
                    roomResults.forEach { roomInfo ->
                        add(RoomUtils.createM800Room(roomInfo, impl.m800Context.provision.serviceName))
                    }
                }
                deferize.complete(rooms)
            }
        }
    }

}
