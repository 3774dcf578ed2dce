/*
 * Posts the SMS invite request for a room via RoomService, scoped by the provision's
 * bossServiceId, and turns the callback into a Boolean on the caller's CompletableDeferred; the
 * response body is Unit and ignored, so only the throwable decides the result.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplSendConferenceSMSInviteSuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val request: RoomData.ConferenceSMSInviteRequest, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        service.sendConferenceSMSInvite(manager.m800Context.provision.bossServiceId, originalRoomId, request)
            .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    // A failed call gives false and leaves the throwable in apiThrowable, while a
                    // null throwable gives true.
                    deferred.complete(throwable == null)
                }
            })
    }
}
