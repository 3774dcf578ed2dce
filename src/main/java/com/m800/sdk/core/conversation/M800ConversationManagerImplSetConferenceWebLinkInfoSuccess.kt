/*
 * Saves web link settings for a room through RoomService and hands back the server's result,
 * wrapped as M800ConferenceWebLinkInfoImpl, on the caller's deferred, or null on any failure; any
 * throwable goes into the shared Ref before completion so the caller can tell an error apart from
 * an empty result.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class M800ConversationManagerImplSetConferenceWebLinkInfoSuccess(private val manager: M800ConversationManagerImpl, private val service: RoomService, private val originalRoomId:String, private val conferenceWebLinkSetRequest: RoomData.ConferenceWebLinkSetRequest, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<M800ConferenceWebLinkInfoImpl?>) {
        service.setConferenceWebLinkInfo(manager.m800Context.provision.bossServiceId, originalRoomId, conferenceWebLinkSetRequest)
            .enqueue(object: ApiResponseCallback<ApiResponse<RoomData.ConferenceWebLinkResult>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<RoomData.ConferenceWebLinkResult>?, throwable: Throwable?) {
                    apiThrowable.element = throwable
                    deferred.complete(
                        if (throwable == null && data != null && data.result != null) {
                            M800ConferenceWebLinkInfoImpl(data.result)
                        } else {
                            null
                        }
                    )
                }
            })
    }
}
