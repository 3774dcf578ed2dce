/*
 * Starts the revoke-deputy call for one conference member, and lets RevokeConferenceDeputyCallback
 * complete the caller's deferred and fill its error reference.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.internal.service.CallEntryService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun revokeConferenceDeputyRequest(
    service: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    eId: String,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<Boolean>,
) {
    // Returns after enqueueing without awaiting the reply, so the caller must await deferred
    // before reading apiThrowable.
    service.revokeConferenceDeputy(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        eId
    ).apply {
        enqueue(
            RevokeConferenceDeputyCallback(
                apiThrowable,
                deferred,
                m800ConferenceCallControlImpl.m800Context
            )
        )
    }
}
