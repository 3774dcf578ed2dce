/*
 * Sends the visitor-profile request for one lookup, using the provision's boss service id and the
 * lookup's ids, and leaves completion of the deferred to the enqueued callback.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class VisitorProfiles(
    private val manager : GetConferenceVisitorParticipantProfiles,
    private val service : LiveConnectApiService,
    private val apiThrowable : Ref.ObjectRef<Throwable?>
) {
    suspend fun run(deferred: CompletableDeferred<Map<String, LiveConnectConferenceVisitorParticipantImpl>?>) {
        // The ids go out as one comma-joined string, so ["a", "b"] becomes "a,b"; run returns
        // right after enqueueing, not when the response arrives.
        service.getConferenceVisitorParticipantProfiles(
                manager.liveConnectManager.liveConnectContext
                        .provision
                        .bossServiceId,
                manager.eIdList.joinToString(",")
        ).enqueue(
                VisitorProfilesCallback(
                        apiThrowable,
                        deferred,
                        manager.liveConnectManager.liveConnectContext)
        )
    }
}
