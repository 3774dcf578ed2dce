/*
 * Starts the assign-deputy call for one conference member and hands its outcome to
 * AssignConferenceDeputyCallback, which fills the caller's deferred and error reference.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.internal.service.CallEntryService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun assignConferenceDeputyRequest(
    service: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    eId: String,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<Boolean>,
) {
    // Returns once the call is enqueued; the caller must await deferred and then read apiThrowable
    // for the failure cause.
    service.assignConferenceDeputy(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        eId
    ).apply {
        enqueue(
            AssignConferenceDeputyCallback(
                apiThrowable,
                deferred,
                m800ConferenceCallControlImpl.m800Context
            )
        )
    }
}
