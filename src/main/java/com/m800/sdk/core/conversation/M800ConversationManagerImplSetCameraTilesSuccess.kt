/*
 * Pushes a camera tiles request for a room through RoomService and bridges its callback into the
 * caller's CompletableDeferred<Boolean>, storing any throwable in the shared Ref so the caller can
 * tell why false came back.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplSetCameraTilesSuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val request: RoomData.CameraTitlesRequest, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        service.setCameraTiles(manager.m800Context.provision.bossServiceId, originalRoomId, request)
            .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                // data is not read here, so a response with a null body but no throwable still
                // counts as success.
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    deferred.complete(throwable == null)
                }
            })
    }
}
