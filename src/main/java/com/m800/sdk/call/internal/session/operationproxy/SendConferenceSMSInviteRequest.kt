/*
 * Sends an SMS invite for a conference room under the provisioned service id;
 * SendConferenceSMSInviteCallback completes the caller's deferred with true or false and stores
 * any error.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun sendConferenceSMSInviteRequest(
    service: CallEntryService,
    m800ConferenceCallControlImpl: M800ConferenceCallControlImpl,
    originalRoomId: String,
    request: CallEntryData.ConferenceSMSInviteRequest,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<Boolean>
) {
    // Returns after enqueueing without awaiting the reply, so deferred must be awaited before
    // apiThrowable is read.
    service.sendConferenceSMSInvite(
        m800ConferenceCallControlImpl.m800Context.provision.serviceId,
        originalRoomId,
        request
    ).apply {
        enqueue(
            SendConferenceSMSInviteCallback(
                apiThrowable,
                deferred,
                m800ConferenceCallControlImpl.m800Context
            )
        )
    }
}
