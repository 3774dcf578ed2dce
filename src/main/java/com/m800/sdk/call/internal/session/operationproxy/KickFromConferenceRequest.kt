/*
 * Asks the service to remove one member from a conference room, and lets
 * KickFromConferenceCallback turn the reply into the caller's boolean deferred and error
 * reference.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.internal.service.CallEntryService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun kickFromConferenceRequest(
    service: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    kickEid: String,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<Boolean>,
) {
    // Returns right after enqueueing; the outcome is only available by awaiting deferred, then
    // reading apiThrowable.
    service.kickFromConference(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        kickEid
    ).apply {
        enqueue(
            KickFromConferenceCallback(
                apiThrowable,
                deferred,
                m800ConferenceCallControlImpl.m800Context
            )
        )
    }
}
