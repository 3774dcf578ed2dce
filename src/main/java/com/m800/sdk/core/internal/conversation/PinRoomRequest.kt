/*
 * Pins a room for the given participant and reports the outcome the same way as the hide request.
 * The deferred gets true or false, and the call's throwable is left in the shared Ref for the
 * caller.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun pinRoomRequest(
    deferred: CompletableDeferred<Boolean>,
    service: RoomService,
    participantId: String,
    request: RoomData.PinChatRoomRequest,
    impl: M800ConversationManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    service.pinRoom(participantId = participantId, body = request).apply {
        enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(impl.m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                // This is assigned before completion, so a null here after awaiting means the call
                // succeeded.
                apiThrowable.element = throwable

                if (null != throwable) {
                    deferred.complete(false)
                    return
                }

                deferred.complete(true)
            }
        })
    }
}
