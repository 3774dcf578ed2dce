/*
 * Sends a revoke-deputy request for one eId in a room through RoomService and reports the outcome
 * on the caller's CompletableDeferred, completing it with true when no throwable arrives, while
 * the throwable itself goes into the shared Ref for the caller to read.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplRevokeConferenceDeputySuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val eId: String, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        service.revokeConferenceDeputy(manager.m800Context.provision.bossServiceId, originalRoomId, eId)
            .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // This is set before completing, so a caller resumed by the deferred already
                    // sees the error.
                    apiThrowable.element = throwable
                    deferred.complete(throwable == null)
                }
            })
    }
}
