/*
 * Sets the audio status of conference participants in a room through RoomService's
 * setConferenceParticipantAudioStatus and converts the callback into a Boolean on the caller's
 * deferred, keeping the throwable in the shared Ref so the error can be reported after await.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplSetConferenceAudioStatusSuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val request: RoomData.ConferenceParticipantsAudioStatusRequest, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        // The service id is read from the manager's provision when the request is made, not when
        // this object is constructed.
        service.setConferenceParticipantAudioStatus(manager.m800Context.provision.bossServiceId, originalRoomId, request)
            .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    deferred.complete(throwable == null)
                }
            })
    }
}
