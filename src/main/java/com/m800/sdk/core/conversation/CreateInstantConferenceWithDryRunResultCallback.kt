/*
 * Completes the instant-conference dry-run deferred with a pass or fail flag, after copying any
 * throwable into the parent's apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class CreateInstantConferenceWithDryRunResultCallback(
    private val parent: CreateInstantConferenceWithDryRunResult,
    private val deferred: CompletableDeferred<Boolean>,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        // A null reply or a nonzero code gives false even when no throwable arrived, so
        // apiThrowable may then stay null.
        deferred.complete(data != null && data.code == 0)
    }
}
