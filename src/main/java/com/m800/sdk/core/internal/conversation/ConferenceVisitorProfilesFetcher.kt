/*
 * Starts an asynchronous request for the visitor profiles of the given eIds under the provisioned
 * service id; ConferenceVisitorProfilesCallback then fills the shared error ref and completes the
 * deferred.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.LiveConnectApiService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant

internal fun fetchConferenceVisitorProfiles(
    manager: LiveConnectConversationManagerImpl,
    service: LiveConnectApiService,
    eIdList: List<String>,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<Map<String, LiveConnectConferenceVisitorParticipant>?>
) {
    service.getConferenceVisitorParticipantProfiles(
        manager.m800Context.provision.serviceId,
        eIdList.joinToString(","))
        .enqueue(
            ConferenceVisitorProfilesCallback(
                apiThrowable,
                deferred,
                manager.m800Context
            )
        )
}
