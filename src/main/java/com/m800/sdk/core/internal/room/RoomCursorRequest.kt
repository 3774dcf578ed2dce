/*
 * Fetches a page of cursor records for one room and builds a single M800RoomCursor from them with
 * createCursor. The result comes back through a CompletableDeferred, and any error goes into a
 * Ref.ObjectRef that is written before the deferred completes.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun M800RoomManagerImpl.requestRoomCursor(deferred: CompletableDeferred<M800RoomCursor?>,
                                                   roomService: RoomService,
                                                   roomId: String,
                                                   limit: Int, offset: Int,
                                                   apiThrowable: Ref.ObjectRef<Throwable?>) {
    roomService.getRoomCursorById(roomId, limit, offset).enqueue(object :
        ApiResponseCallback<ApiResponse<List<RoomData.CursorResult>>>(m800Context) {
        override fun onApiResponseResult(response: ApiResponse<List<RoomData.CursorResult>>?, throwable: Throwable?) {
            apiThrowable.element = throwable
            if (throwable != null) {
                // Cursor request failed
                deferred.complete(null)
            } else {
                val cursorResult = response?.result
                if (cursorResult != null) {
                    // The whole result list goes to createCursor with the room ID, even when it is
                    // empty, so an empty list is not treated as missing data here.
                    val cursor = createCursor(roomId, cursorResult)
                    deferred.complete(cursor)
                } else {
                    // Only an absent result counts as invalid data. The error is stored before
                    // completion so the awaiting caller can read it.
                    apiThrowable.element =
                        M800ApiErrorException(M800Error.INVALID_DATA, "No cursor data in result")
                    deferred.complete(null)
                }
            }
        }
    })
}
