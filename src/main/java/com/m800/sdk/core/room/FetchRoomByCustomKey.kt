/*
 * Fetches one room by its custom key and reports the outcome through two holders owned by the
 * caller, not through a return value. The callback first writes any error into apiThrowable, then
 * completes deferred with the built room or with null, so a caller that awaits deferred can read
 * apiThrowable afterwards.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

/**
 * fetch room by custom key detail API
 * @param apiThrowable receives the API error, if any
 * @param deferred completed with the room, or null on failure
 */
internal fun M800RoomManagerImpl.fetchRoomByCustomKey(
    service: RoomService,
    customKey: String,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<M800Room?>
) {
    service.getRoomByCustomKey(customKey)
        .enqueue(object : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(m800Context) {
            override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
                // The error is stored before deferred is completed, so it is already set when
                // anything waiting on deferred resumes.
                apiThrowable.element = throwable
                if (throwable != null) {
                    deferred.complete(null)
                } else data?.result?.let {
                    val room = RoomUtils.createM800Room(it, m800Context.provision.serviceId)
                    deferred.complete(room)
                } ?: run {
                    apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                    deferred.complete(null)
                }
            }
        })
}
