/*
 * Loads one scheduled conference by origin room and scheduled id for the provisioned service. It
 * completes the deferred with the response's result or null and records any call throwable in the
 * shared Ref.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun scheduleConferenceRequest(
    deferred: CompletableDeferred<ScheduleConferenceResult.Result?>,
    service: RoomService,
    impl: M800ConversationManagerImpl,
    originRoomId: String,
    scheduledId: String,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    service
        .getScheduleConference(
            serviceId = impl.m800Context.provision.serviceId,
            originRoomId = originRoomId,
            scheduledId = scheduledId
        )
        .enqueue(object : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.Result>>(impl.m800Context) {
            override fun onApiResponseResult(
                data: ApiResponse<ScheduleConferenceResult.Result>?,
                throwable: Throwable?
            ) {
                apiThrowable.element = throwable

                if (null != throwable) {
                    deferred.complete(null)
                    return
                }

                // Unlike the list request, a missing result is not turned into an error. The
                // deferred gets null while the Ref stays null, so a null result with no throwable
                // means the response carried no result.
                deferred.complete(data?.result)
            }
        })
}
