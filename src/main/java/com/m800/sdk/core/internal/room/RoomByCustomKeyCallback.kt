/*
 * Turns the response of a room-by-custom-key request into an M800Room and completes the shared
 * deferred. The error is kept in apiThrowable so the awaiting caller can tell a failure from a
 * room.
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

internal class RoomByCustomKeyCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferize: CompletableDeferred<M800Room?>,
    private val impl: M800RoomManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        // The error is written before complete, so a caller that resumes on the deferred already
        // sees it. On success this line clears it to null.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferize.complete(null)
        } else {
            val roomInfo = data?.result
            // A success response without a result counts as a failure, giving a null room plus
            // INVALID_DATA.
            if (roomInfo == null) {
                apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                deferize.complete(null)
            } else {
                val room = RoomUtils.createM800Room(roomInfo, impl.m800Context.provision.serviceName)
                deferize.complete(room)
            }
        }
    }

}
