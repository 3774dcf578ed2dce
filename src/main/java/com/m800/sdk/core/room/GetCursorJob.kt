/*
 * Requests a page of rooms for a room id from the room service. The request is shaped by limit and
 * offset. The job completes the given deferred with the built cursor, or with null on any failure.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData

import kotlinx.coroutines.CompletableDeferred

internal class GetCursorJob(
        private val roomManager: M800RoomManagerImpl,
        private val roomId: String,
        private val limit: Int,
        private val offset: Int,
        private val service: RoomService) {

    /**
     * This is written before the deferred completes. It holds the transport error, or an
     * INVALID_DATA error when the response carries no result, or null on success. It is read
     * together with a null cursor to learn why the cursor is missing.
     */
    internal var apiThrowable: Throwable? = null

    /**
     * run does not complete the deferred itself. The response callback does, so a caller must
     * await the deferred and not rely on run returning.
     */
    suspend fun run(deferred: CompletableDeferred<M800RoomCursor?>) {
        service.getRoomCursorById(roomId, limit, offset)
                .enqueue(object : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(roomManager.m800Context) {
                    override fun onApiResponseResult(data: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
                        apiThrowable = throwable

                        if (throwable != null) {
                            deferred.complete(null)

                        } else {
                            val result = data?.result
                            if (result != null) {
                                deferred.complete(roomManager.createM800RoomCursor(roomId, result))

                            } else {
                                // This overwrites the null stored above, so a missing result is
                                // reported as an error rather than as success.
                                apiThrowable = M800ApiErrorException(M800Error.INVALID_DATA, "No cursor data in result")
                                deferred.complete(null)
                            }
                        }
                    }
                })
    }

}
