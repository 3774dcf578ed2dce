/*
 * Sends a participant invite for a conference room under the provisioned service id, and routes
 * the response through InviteToConferenceCallback into the caller's deferred and error reference.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.network.data.InviteResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun inviteToConferenceRequest(
    service: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    conferenceRoomId: String,
    request: CallEntryData.ConferenceParticipantsRequest,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<InviteResult>,
) {
    // Does not wait for the response; the caller awaits deferred, whose InviteResult carries the
    // success flag and any invalid numbers.
    service.inviteToConference(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        conferenceRoomId,
        request
    ).apply {
        enqueue(
            InviteToConferenceCallback(
                apiThrowable,
                deferred,
                m800ConferenceCallControlImpl.m800Context
            )
        )
    }
}
