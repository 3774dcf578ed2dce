/*
 * Converts the conference invite response into an InviteResult on a shared deferred, recording any
 * error in a shared reference for the caller to read after awaiting.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.sdk.core.internal.network.service.data.ConferenceInviteData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class InviteToConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable>,
    private val deferred: CompletableDeferred<InviteResult>,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<ConferenceInviteData.ConferenceInviteResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<ConferenceInviteData.ConferenceInviteResult>?,
        throwable: Throwable?
    ) {
        // Written before completion, so the awaiting coroutine sees the same error that produced
        // the failed result.
        apiThrowable.element = throwable
        if (throwable != null) {
            // A failed invite reports no invalid numbers, because no response body is read.
            deferred.complete(InviteResult(false, invalidNumbers = listOf()))
        } else {
            // A success with no body or no result still gives an empty list; for example, null
            // data yields InviteResult(true, []).
            deferred.complete(
                InviteResult(
                    success = true,
                    invalidNumbers = data?.result?.invalidNumbers ?: listOf()
                )
            )
        }
    }
}
