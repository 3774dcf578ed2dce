/*
 * Sends a terminate-conference request for the original room id and hands the outcome back through
 * holders owned by the caller.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal class TerminateConferenceSuccess(
    private val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val originalRoomId: String,
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<Boolean>
) {

    /**
     * Asynchronous: the call only enqueues the request, and deferred stays incomplete until the
     * callback runs.
     */
    fun start() {
        service
            .terminateConference(manager.m800Context.provision.bossServiceId, originalRoomId)
            .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // Set before deferred is completed so that an awaiting coroutine sees the
                    // throwable, which is null on success.
                    apiThrowable.element = throwable
                    deferred.complete(throwable == null)
                }
            })
    }
}
