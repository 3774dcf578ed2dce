/*
 * Passes a participants mute request for one conference room to the call entry service, using the
 * service ID from the control's provisioning context. The receiver deferred then reports whether
 * the call finished without error. Any error is stored in the shared holder before the deferred
 * completes, so whoever reads the result can also read the cause.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean>.setConferenceAllParticipantAudioStatusSuccess(
    callEntryService: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    conferenceParticipantsMuteRequest: CallEntryData.ConferenceParticipantsMuteRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    val deferred = this
    callEntryService.setConferenceAllParticipantAudioStatus(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        conferenceParticipantsMuteRequest
    ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(
        m800ConferenceCallControlImpl.m800Context
    ) {
        override fun onApiResponseResult(
            data: ApiResponse<Unit>?,
            throwable: Throwable?
        ) {
            // Overwrites any earlier value, with null on success, so the holder reflects only this
            // call.
            apiThrowable.element = throwable
            if (throwable != null) {
                // Success depends only on the error being null, so a null response still counts as
                // success.
                deferred.complete(false)
            } else {
                deferred.complete(true)
            }
        }
    })
}
