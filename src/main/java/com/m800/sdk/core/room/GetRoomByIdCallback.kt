/*
 * Turns the response of a get-room-by-ID request into a room or an error for the waiting caller.
 * Any error is written into the shared holder before the deferred is completed, so the resumed
 * caller reads it. Failures for inquiry-type rooms with one specific error code are answered
 * instead with a locally built dummy room and no error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

class GetRoomByIdCallback(
    private val impl: M800RoomManagerImpl,
    private val roomId: String,
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<M800Room?>,
    m800Context: M800Context
) :
    ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        with(impl) {
            logger.i(
                "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
                "M800PushManagerImpl getRoomById"
            )
            if (throwable != null) {
                logger.e(
                    "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
                    "M800PushManagerImpl${throwable.message}",
                    throwable
                )

                val contactId: String = roomId
                // The room type is derived from the ID alone, since the failed request returned no
                // room data.
                val type = getRoomTypeByRoomId(contactId)
                val apiError = throwable as? M800ApiErrorException
                val errorCode = apiError?.code
                // Inquiry rooms failing with this error code are answered with a dummy room
                if ((errorCode != null)
                    && (errorCode == 7770114)
                    && ((type == M800RoomType.INQUIRY) || (type == M800RoomType.OMNI_INQUIRY))
                ) {
                    val room: M800Room = impl.createDummyRoom(
                        impl.m800Context.provision.serviceId,
                        roomId,
                        type
                    )
                    // Returning here leaves the error holder empty, so the caller receives the
                    // dummy room as a success.
                    deferred.complete(room)
                    return
                } else {
                    // Any other failure is kept for the caller, and the deferred completes with
                    // null below.
                    apiThrowable.element = throwable
                }

                deferred.complete(null)

            } else {
                logger.i(
                    "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
                    "M800PushManagerImpl getRoomById success"
                )
                // A missing response or a missing result yields null, which is then reported as
                // INVALID_DATA.
                val room = data?.result?.let {
                    RoomUtils.createM800Room(
                        it,
                        m800Context.provision.serviceId
                    )
                }
                // The error is set before completing, so the caller, resumed by complete, never
                // sees a null room without a reason.
                if (room == null) {
                    apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                    deferred.complete(null)
                    return
                }
                deferred.complete(room)
            }
        }
    }
}
