/*
 * Turns a conference-creation response into an M800Room and completes the shared deferred. The
 * failure cause goes into the shared apiThrowable holder, so the awaiting caller can tell a
 * failure from a room by checking the holder after a null result.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.util.RoomUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationRoomCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferize: CompletableDeferred<M800Room?>,
    private val manager: M800ConversationManagerImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(
    context
) {
    override fun onApiResponseResult(
        data: ApiResponse<RoomData.RoomResult>?,
        throwable: Throwable?
    ) {
        // This write comes first, so a success leaves the holder null and a transport error is
        // kept unchanged.
        apiThrowable.element = throwable

        // A throwable takes priority over any data, and the deferred gets null.
        if (throwable != null) {
            deferize.complete(null)
        } else if (data?.result != null) {
            // The room is built from the result and the provisioned service name; despite its
            // name, the variable holds a room.
            val roomId = RoomUtils.createM800Room(
                data.result, manager.m800Context.provision.serviceName
            )
            deferize.complete(roomId)
        } else {
            // A response with no error and no result counts as invalid data, so null is always
            // paired with a non-null error.
            apiThrowable.element = M800ApiErrorException(
                M800Error.INVALID_DATA, "No room data in result"
            )
            deferize.complete(null)
        }
    }
}
