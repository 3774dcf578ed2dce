/*
 * Fetches a page of scheduled conferences for the provisioned service and completes the deferred
 * with the list result or null. The shared Ref carries the reason for a null, which is either the
 * call's throwable or an invalid-data error built here. When there is no throwable, three outcomes
 * follow. A present result is passed through, a code of 0 with no result becomes an empty list,
 * and anything else is treated as missing data.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal fun scheduleConferenceListRequest(
        deferred: CompletableDeferred<ScheduleConferenceResult.ScheduleConferenceListResult?>,
        service: RoomService,
        impl: M800ConversationManagerImpl,
        offset: Int?,
        limit: Int?,
        apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Offset and limit are passed through unchanged, including when they are null.
    service.getScheduleConferenceList(
            serviceId = impl.m800Context.provision.serviceId,
            offset = offset,
            limit = limit
    )
            .apply {
                enqueue(
                        object : ApiResponseCallback<ApiResponse<ScheduleConferenceResult.ScheduleConferenceListResult>>(
                                impl.m800Context
                        ) {
                            override fun onApiResponseResult(
                                    data: ApiResponse<ScheduleConferenceResult.ScheduleConferenceListResult>?,
                                    throwable: Throwable?
                            ) {
                                // This is cleared to null on success, but a later branch may
                                // overwrite it, so it holds the final reason only once the
                                // deferred has completed.
                                apiThrowable.element = throwable

                                if (null != throwable) {
                                    deferred.complete(null)
                                    return
                                }

                                val result = data?.result
                                if (null != result) {
                                    deferred.complete(result)
                                    return
                                }

                                // A successful response without a result means an empty list
                                if (data?.code == 0) {
                                    deferred.complete(
                                            ScheduleConferenceResult.ScheduleConferenceListResult(
                                                    participatedCount = 0,
                                                    scheduleConferenceList = emptyList()
                                            )
                                    )
                                    return
                                }

                                // This is reached when there is no result and the code is not 0.
                                // That includes a null data, because data?.code is then null
                                // rather than 0. For example, code 5 with no result leaves
                                // INVALID_DATA here and completes with null.
                                apiThrowable.element =
                                        M800ApiErrorException(
                                                error = M800Error.INVALID_DATA,
                                                appendMessage = "No room data in result"
                                        )

                                // A null completion here always comes with a non-null Ref, unlike
                                // the earlier success paths.
                                deferred.complete(null)
                            }
                        }
                )
            }
}
