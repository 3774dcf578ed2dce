/*
 * Fetches visitor participant profiles for a batch of ids in one request and delivers them through
 * a deferred supplied by the caller. Any error goes into a shared reference that the caller reads
 * after awaiting. Unlike the other requests, run does not suspend. The caller owns both the
 * deferred and the reference, and must await the deferred before reading the reference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipantImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.VisitorProfileData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

class ConferenceVisitorProfilesRequest(
    private val impl: LiveConnectConversationManagerImpl,
    private val eIdList: Iterable<String>,
    private val service: LiveConnectApiService,
    private val apiThrowable: Ref.ObjectRef<Throwable>
) {

    fun run(deferred: CompletableDeferred<Map<String, LiveConnectConferenceVisitorParticipantImpl>?>) {
        val bossServiceId = impl.m800Context.provision.bossServiceId
        // Ids are sent as one comma-separated string, so ids a and b become "a,b".
        val call = service.getConferenceVisitorParticipantProfiles(
            bossServiceId,
            eIdList.joinToString(",")
        )

        call.enqueue(object : ApiResponseCallback<ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>>(impl.m800Context) {

            override fun onApiResponseResult(data: ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>?, throwable: Throwable?) {

                // Set before the deferred is completed, so a caller resuming from await already
                // sees the error.
                this@ConferenceVisitorProfilesRequest.apiThrowable.element = throwable

                // On success the map is never null, even when the response carries no result, in
                // which case it is empty; null here only signals an error.
                val result: LinkedHashMap<String, LiveConnectConferenceVisitorParticipantImpl>? = if (throwable == null) {
                    LinkedHashMap<String, LiveConnectConferenceVisitorParticipantImpl>().apply {
                        // The result is cast to a map of profiles; entries are copied in
                        // the response's iteration order.
                        data?.result
                            ?.let { it as Map<String, VisitorProfileData.ConferenceVisitorProfile> }
                            ?.let { map ->
                                map.forEach {
                                    val key = it.key
                                    val value = LiveConnectConferenceVisitorParticipantImpl(it.value)
                                    put(key, value)
                                }
                            }
                    }
                } else {
                    null
                }

                deferred.complete(result)
            }
        })
    }
}
