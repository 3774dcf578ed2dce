/*
 * Completes the revoke deputy request's deferred with true when no error came back and false
 * otherwise. The error is stored first in the parent RevokeConferenceDeputyCoroutine's
 * apiThrowable, so a false result can be explained.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

import kotlin.Unit

import kotlinx.coroutines.CompletableDeferred

class RevokeConferenceDeputyCallback(private val parent: RevokeConferenceDeputyCoroutine,
                                     private val deferred: CompletableDeferred<Boolean>,
                                     m800Context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        // Only throwable decides the result, so an empty body still counts as success.
        deferred.complete(throwable == null)
    }
}
