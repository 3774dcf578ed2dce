/*
 * Maps the unhide-room call's outcome onto a Boolean deferred, storing any error in the shared
 * apiThrowable slot.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

import kotlin.Unit
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

class UnhideRoomCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<Boolean?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        apiThrowable.element = throwable
        // The response body is ignored: any call without a throwable counts as success, even when
        // data is null, so this callback never completes with null.
        if (throwable != null) deferred.complete(false)
        else deferred.complete(true)
    }
}
