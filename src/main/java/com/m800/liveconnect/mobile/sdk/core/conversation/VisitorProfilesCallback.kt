/*
 * Turns the visitor-profile API response into a map from id to participant and completes the
 * waiting deferred with it, recording any error in the shared reference for the requester to read.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

class VisitorProfilesCallback(
        private val apiThrowable: Ref.ObjectRef<Throwable?>,
        private val deferred: CompletableDeferred<Map<String, LiveConnectConferenceVisitorParticipantImpl>?>,
        context: LiveConnectContext
) : ApiResponseCallback(context) {
    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        // This is stored before completion so that the awaiting coroutine sees it as soon as it
        // resumes.
        apiThrowable.element = throwable

        val results = if (throwable != null)
            null
        else {
            // A result that is not a Map gives an empty map rather than null; each key must be a
            // String and each value a ConferenceVisitorProfile, or the cast throws.
            val resultMap = mutableMapOf<String, LiveConnectConferenceVisitorParticipantImpl>()
            (data?.result as? Map<*, *>)?.forEach {
                entry ->
                resultMap[entry.key as String] = LiveConnectConferenceVisitorParticipantImpl(
                        entry.value as VisitorProfileData.ConferenceVisitorProfile
                )
            }
            resultMap
        }

        deferred.complete(results)
    }
}
