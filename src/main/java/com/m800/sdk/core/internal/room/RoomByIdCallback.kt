/*
 * Handles the response of a fetch-by-id request. A valid result becomes an M800Room, and a missing
 * result becomes an INVALID_DATA error. A failure either yields a placeholder room or yields null
 * with the error stored in apiThrowable. The placeholder is chosen only for the not-participated
 * error on inquiry rooms.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.ERROR_CODE_NOT_PARTICIPATED_ROOM
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class RoomByIdCallback(
    private val impl: M800RoomManagerImpl,
    private val deferize: CompletableDeferred<M800Room?>,
    private val roomId: String,
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        impl.logger.i("${impl.TAG}-${M800SubTag.PUSH_NOTIFICATION}", "M800PushManagerImpl getRoomById")
        if (throwable != null) {
            impl.logger.e("${impl.TAG}-${M800SubTag.PUSH_NOTIFICATION}", "M800PushManagerImpl${throwable.message}", throwable)
            // The room type is looked up locally by id because this branch does not read the
            // response.
            val roomType = impl.getRoomTypeByRoomId(roomId)
            // A throwable of any other class gives a null code and falls through to the else
            // branch.
            val apiError = throwable as? M800ApiErrorException
            when (apiError?.code) {
                // For inquiry rooms this error code yields a placeholder room instead of a failure
                ERROR_CODE_NOT_PARTICIPATED_ROOM -> {
                    // For example, the not-participated code on an OMNI_INQUIRY room completes
                    // with a dummy room and leaves apiThrowable unchanged. The same code on any
                    // other room type fails with null.
                    if (roomType == M800RoomType.INQUIRY ||
                        roomType == M800RoomType.OMNI_INQUIRY) {
                        deferize.complete(impl.createDummyRoom(impl.m800Context.provision.serviceName, roomId, roomType))
                    } else {
                        apiThrowable.element = throwable
                        deferize.complete(null)
                    }
                }
                else -> {
                    apiThrowable.element = throwable
                    deferize.complete(null)
                }
            }
        } else {
            impl.logger.i("${impl.TAG}-${M800SubTag.PUSH_NOTIFICATION}", "M800PushManagerImpl getRoomById success")
            val roomInfo = data?.result
            // A missing result is handled the same way as in the other room callbacks.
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
