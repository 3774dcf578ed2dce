/*
 * Asks the room service to join a scheduled conference, using the provisioned service id with the
 * origin room and scheduled ids. The outcome comes back through a deferred and a shared throwable
 * holder. On failure the deferred gets null, and on success it gets a new JoinResult that carries
 * only the response message.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun joinScheduleConferenceRequest(
        deferred: CompletableDeferred<ScheduleConferenceResult.JoinResult?>,
        service: RoomService,
        impl: M800ConversationManagerImpl,
        originRoomId: String,
        scheduledId: String,
        apiThrowable: Ref.ObjectRef<Throwable?>
) {
    service.joinScheduleConference(
            serviceId = impl.m800Context.provision.serviceId,
            originRoomId = originRoomId,
            scheduledId = scheduledId
    )
            .enqueue(object : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.JoinResult>>(impl.m800Context) {
                override fun onApiResponseResult(
                        data: ApiResponse<ScheduleConferenceResult.JoinResult>?,
                        throwable: Throwable?
                ) {
                    // This is set first so the caller sees the error, or a cleared null, as soon
                    // as the deferred completes.
                    apiThrowable.element = throwable

                    if (null != throwable) {
                        deferred.complete(null)
                    }
                    else {
                        // A JoinResult is built even when data or its message is null, so a
                        // non-null result means the call succeeded, not that a message exists.
                        deferred.complete(ScheduleConferenceResult.JoinResult(message = data?.message))
                    }
                }
            })
}
