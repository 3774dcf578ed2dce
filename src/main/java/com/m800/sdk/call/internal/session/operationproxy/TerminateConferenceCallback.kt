/*
 * Class form of the same outcome handling the sibling functions build inline: it stores the
 * reported error in the shared holder, then completes the deferred with true when there is no
 * error and false otherwise.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class TerminateConferenceCallback
    constructor(private val apiThrowable: Ref.ObjectRef<Throwable?>, private val deferred: CompletableDeferred<Boolean>, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        // Overwrites any earlier value, including with null on success.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(false)
        } else {
            deferred.complete(true)
        }
    }
}
