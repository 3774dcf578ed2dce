/*
 * Sends a hide-room call and reports its outcome through two holders owned by the caller. The
 * deferred gets true or false, and the shared Ref receives the call's throwable so the caller can
 * read why the call failed after awaiting.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun hideRoomRequest(
    deferred: CompletableDeferred<Boolean>,
    service: RoomService,
    request: RoomData.HideChatRoomRequest,
    impl: M800ConversationManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    service.hideRoom(body = request).apply {
        enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(impl.m800Context) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {

                // This is written before the deferred completes, so a caller resumed by the
                // completion already sees the throwable, or null on success.
                apiThrowable.element = throwable

                if (null != throwable) {
                    deferred.complete(false)
                    return
                }

                // Success depends only on a null throwable, and the response body is ignored.
                deferred.complete(true)
            }
        })
    }
}
