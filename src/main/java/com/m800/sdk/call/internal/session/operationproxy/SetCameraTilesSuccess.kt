/*
 * Asks the call entry service to apply a camera tiles request to one conference room and turns the
 * outcome into a Boolean on the receiver deferred: true when the callback reports no error, false
 * otherwise. The error itself goes into the shared holder so the caller can see why it failed.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean>.setCameraTilesSuccess(
    callEntryService: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    cameraTilesRequest: CallEntryData.CameraTilesRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    val deferred = this
    callEntryService.setCameraTiles(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        cameraTilesRequest
    ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(
        m800ConferenceCallControlImpl.m800Context
    ) {
        override fun onApiResponseResult(
            data: ApiResponse<Unit>?,
            throwable: Throwable?
        ) {
            // Set before completing, so the holder is filled by the time the deferred resolves.
            apiThrowable.element = throwable
            // The response body is ignored; success rests only on the error being null.
            if (throwable != null) {
                deferred.complete(false)
            } else {
                deferred.complete(true)
            }
        }

    })
}
