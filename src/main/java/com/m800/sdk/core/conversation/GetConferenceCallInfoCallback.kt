/*
 * Finishes the conference call info request: it stores any throwable on the parent
 * GetConferenceCallInfo's apiThrowable and completes the deferred with the untyped result.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class GetConferenceCallInfoCallback(
    private val parent: GetConferenceCallInfo,
    private val deferred: CompletableDeferred<Any?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Any>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Any>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        // On an error the body is discarded and null is passed; a success with no data or no
        // result also gives null, with apiThrowable left null.
        deferred.complete(if (throwable == null) data?.result else null)
    }
}
