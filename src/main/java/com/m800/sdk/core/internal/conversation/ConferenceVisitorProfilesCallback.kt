/*
 * Handles the response for a batch of conference visitor profiles. It records the network error in
 * a shared ref and completes the waiting deferred with a map of wrapped participants, or with null
 * when the request failed.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipantImpl
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.data.VisitorProfileData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant

class ConferenceVisitorProfilesCallback internal constructor(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<Map<String, LiveConnectConferenceVisitorParticipant>?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>>(context) {
    override fun onApiResponseResult(
        data: ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>?,
        throwable: Throwable?
    ) {
        // The error is stored before the deferred completes, so a coroutine resumed by complete
        // reads the current value; on success the ref is reset to null.
        apiThrowable.element = throwable

        if (throwable != null) {
            deferred.complete(null)
        } else {
            val visitorProfiles = mutableMapOf<String, LiveConnectConferenceVisitorParticipant>()
            // A missing body or result still yields an empty map, so the deferred gets null only
            // on failure; keys stay as given, e.g. {"e1": p} becomes {"e1": Impl(p)}.
            data?.result?.forEach {
                visitorProfiles[it.key] = LiveConnectConferenceVisitorParticipantImpl(it.value)
            }
            deferred.complete(visitorProfiles)
        }

    }

}
