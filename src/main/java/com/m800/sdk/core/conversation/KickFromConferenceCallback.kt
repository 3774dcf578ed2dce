/*
 * Completes the kick request's deferred with true only when no error was reported. The error, or
 * null, is stored in the parent's apiThrowable first, so it is already set when the awaiting code
 * resumes.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

import kotlin.Unit

import kotlinx.coroutines.CompletableDeferred

class KickFromConferenceCallback(private val parent: KickFromConferenceCoroutine,
                                 private val deferred: CompletableDeferred<Boolean>,
                                 m800Context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        deferred.complete(throwable == null)
    }
}
