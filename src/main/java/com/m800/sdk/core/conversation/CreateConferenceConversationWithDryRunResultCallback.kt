/*
 * Completes the dry-run deferred with a pass or fail flag, after copying any throwable into the
 * parent's apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationWithDryRunResultCallback(
    private val parent: CreateConferenceConversationWithDryRunResult,
    private val deferred: CompletableDeferred<Boolean>,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        parent.apiThrowable.element = throwable
        // A missing throwable is not enough here: a null reply or a nonzero code gives false, and
        // apiThrowable can then still be null.
        deferred.complete(data != null && data.code == 0)
    }
}
