/*
 * Converts a conference status reply into an M800ConferenceDetailImpl for a waiting deferred and
 * shares errors through a Ref holder.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class GetConferenceDetailCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<M800ConferenceDetail?>,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.ConferenceStatusResult>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.ConferenceStatusResult>?, throwable: Throwable?) {

        // Assigned even when null, so a successful call leaves no stale error behind.
        apiThrowable.element = throwable
        if (throwable != null) {
            deferred.complete(null)
            return
        }

        // A missing result completes the deferred with null but records no error, whereas a failed
        // call also gives null but with a throwable set.
        val impl = data?.result?.let { M800ConferenceDetailImpl(it) }
        deferred.complete(impl)
    }
}
