/*
 * Turns a conference call info reply into a completed deferred and keeps any error in a holder
 * shared with the caller.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class GetConferenceCallInfoCallback(private val apiThrowable: Ref.ObjectRef<Throwable?>, private val deferred: CompletableDeferred<Any?>, m800Context: M800Context): ApiResponseCallback<ApiResponse<Any?>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<Any?>?, throwable: Throwable?) {

        // Written before the deferred completes, so a caller reading the holder after awaiting
        // sees it; success stores null and clears an earlier error.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(null)
            return
        }

        deferred.complete(data?.result)
    }

}
