/*
 * Sends one mute request covering all participants of a room via RoomService and reports through
 * the caller's deferred, where true means the callback got no throwable; the same throwable, or
 * null, is written to the shared Ref first.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplSetConferenceAllParticipantAudioStatusSuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val request: RoomData.ConferenceParticipantsMuteRequest, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        service.setConferenceAllParticipantAudioStatus(manager.m800Context.provision.bossServiceId, originalRoomId, request)
            .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    // complete only takes effect once per deferred, so a second callback would not
                    // change a result that is already set.
                    deferred.complete(throwable == null)
                }
            })
    }
}
