/*
 * Completes the invite request's deferred with true when no error was reported and false
 * otherwise. The error is first copied into the parent's apiThrowable so the awaiting code can
 * read why it failed.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

import kotlin.Unit

import kotlinx.coroutines.CompletableDeferred

class InviteToConferenceCallback(
        private val parent: InviteToConferenceCoroutine,
        private val deferred: CompletableDeferred<Boolean>,
        m800Context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        deferred.complete(throwable == null)
    }
}
