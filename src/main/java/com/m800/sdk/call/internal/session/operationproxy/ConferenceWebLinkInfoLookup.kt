/*
 * Sends a conference web link setting for one room and reports back through two caller-owned
 * channels: the receiver deferred gets the built web link info or null, and the shared holder gets
 * the error or null. The service ID comes from the control's provisioning context, which also
 * backs the callback.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfoImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<M800ConferenceWebLinkInfo?>.conferenceWebLinkInfo(
    callEntryService: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    conferenceWebLinkSetRequest: CallEntryData.ConferenceWebLinkSetRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    val deferred = this
    callEntryService.setConferenceWebLinkInfo(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        conferenceWebLinkSetRequest
    ).enqueue(object : ApiResponseCallback<ApiResponse<RoomData.ConferenceWebLinkResult>>(
        m800ConferenceCallControlImpl.m800Context
    ) {
        override fun onApiResponseResult(
            data: ApiResponse<RoomData.ConferenceWebLinkResult>?,
            throwable: Throwable?
        ) {
            // Written before completing, so a caller resumed by the deferred already sees the
            // error in the holder.
            apiThrowable.element = throwable
            if (throwable != null) {
                deferred.complete(null)
            } else {
                // A missing response or missing result also yields null here, so only the holder
                // tells a failure apart from an empty answer.
                deferred.complete(data?.result?.let { M800ConferenceWebLinkInfoImpl(it) })
            }
        }
    })
}
