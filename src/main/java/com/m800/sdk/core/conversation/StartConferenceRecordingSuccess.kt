/*
 * Asks the room service to start recording a conference and reports the outcome through two
 * holders owned by the caller. The callback first stores the throwable in apiThrowable and then
 * completes deferred with true on success. Because of this order, a coroutine that resumes from
 * awaiting deferred can read the error at once.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

/**
 * Start the current recording and update the apiThrowable value after done.
 */
internal class StartConferenceRecordingSuccess(
    private val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val originalRoomId: String,
    private val request: RoomData.ConferenceRecordRequest,
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<Boolean>
) {
    /**
     * Returns right after enqueueing the request; the result arrives later through the callback.
     */
    fun start() {
        // The manager's provisioned bossServiceId scopes the request together with the original
        // room id.
        service
            .requestConferenceToStartRecording(manager.m800Context.provision.bossServiceId, originalRoomId, request)
            .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    deferred.complete(throwable == null)
                }
            })
    }
}
