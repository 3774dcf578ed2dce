/*
 * Passes a participant audio status request for one conference room to the call entry service. It
 * resolves the receiver deferred to true when the callback has no error and false when it has one.
 * The error is written to the shared holder first, so a caller that awaits the deferred can read
 * it afterwards.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean>.setConferenceAudioStatusSuccess(
    callEntryService: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    request: CallEntryData.ConferenceParticipantsAudioStatusRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    val deferred = this
    callEntryService.setConferenceParticipantAudioStatus(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        request
    ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(
        m800ConferenceCallControlImpl.m800Context
    ) {
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            apiThrowable.element = throwable
            // CompletableDeferred.complete has no effect on an already completed deferred, so only
            // the first outcome is kept.
            if (throwable != null) {
                deferred.complete(false)
            } else {
                deferred.complete(true)
            }
        }
    })
}
